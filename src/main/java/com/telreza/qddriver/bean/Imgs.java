/*
 * Empty Serializable type that declares no fields or methods.
 */
package com.telreza.qddriver.bean;

import java.io.Serializable;

public class Imgs implements Serializable {

}
