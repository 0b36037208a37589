/*
 * Declares an empty class that carries no fields, accessors or behavior.
 */
package com.lannevex.paapermit.value;

public class ChangePasswordResM {

}
