/*
 * A closed set of authentication states, so a when over it needs no else branch; Authenticated
 * carries user id and type, Error a message.
 */
package com.project.webapp.Viewmodel

sealed class AuthState {
  public object Loading : AuthState()

  public object UnAuthenticated : AuthState()

  public data class Authenticated(
    val userId: String,
    val userType: String,
  ) : AuthState()

  public data class Error(
    val message: String,
  ) : AuthState()

  public object RegistrationSuccess : AuthState()
}
