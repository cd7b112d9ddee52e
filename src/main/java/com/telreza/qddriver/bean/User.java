package com.telreza.qddriver.bean;

import java.io.Serializable;

/**
 * 乘客，随 UserAndUserOrder 返回；没有调用方读取它的字段
 */
public class User implements Serializable {
}
