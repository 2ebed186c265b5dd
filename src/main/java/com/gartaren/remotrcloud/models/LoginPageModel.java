/*
 * Declares an empty model class with no fields or methods.
 */
package com.gartaren.remotrcloud.models;

public class LoginPageModel {}
