/*
 * Concrete subclass with no members that makes ForgotPassModel instantiable through the implicit
 * constructor.
 */
package com.peldelia.moonochina.module.login.model;

public class ForgotPassModelImpl extends ForgotPassModel {
}
