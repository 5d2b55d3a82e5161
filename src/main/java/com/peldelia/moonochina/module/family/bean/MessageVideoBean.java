/*
 * Declares an empty type that carries no data.
 */
package com.peldelia.moonochina.module.family.bean;

public class MessageVideoBean {
}
