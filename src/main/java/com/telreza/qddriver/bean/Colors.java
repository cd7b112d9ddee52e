/*
 * Empty Serializable class with no fields or methods; instances carry no data.
 */
package com.telreza.qddriver.bean;

import java.io.Serializable;

public class Colors implements Serializable {
}
