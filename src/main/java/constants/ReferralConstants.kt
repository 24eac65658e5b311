package constants

object ReferralConstants {
    /** Names this app as the source of the referral it sends at launch. */
    const val SOURCE_ID = "momani_client_android"
}
