/*
 * Declares an empty class with no fields or methods to carry.
 */
package com.lannevex.paapermit.value;

public class UserLogoutResM {

}
