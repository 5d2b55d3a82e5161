package com.peldelia.moonochina.common.bean;

/**
 * Payload of a call that answers with no fields.
 */
public class ResultBean {
}
