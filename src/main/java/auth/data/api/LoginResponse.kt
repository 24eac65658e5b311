package auth.data.api

import kotlinx.serialization.Serializable

/** The login and refresh answer; the lifetimes are seconds. */
@Serializable
data class LoginResponse(val accessToken: String, val expiresIn: Int, val refreshToken: String, val refreshExpiresIn: Int)

@Serializable
data class DeviceTokenRequest(val token: String)
