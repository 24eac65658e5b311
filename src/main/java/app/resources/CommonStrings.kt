/*
 * Declares shared string resources that callers reach as extension properties on
 * CommonStringScope. Each property is backed by a private lazy holder that builds a StringResource
 * pointing at one entry of a single compiled .cvr strings file. A read goes from the public getter
 * to its holder's value, which on first use builds the StringResource with an id, a key and one
 * unqualified ResourceItem. The holders are created when the file's class is initialised, which
 * the first getter call triggers, so it makes no difference whether a getter is declared before or
 * after its holder. Each ResourceItem carries an offset and size into the shared file, and those
 * ranges decide which text a key resolves to, not the order of declarations.
 */
@file:JvmName("CommonStrings")
@file:OptIn(InternalResourceApi::class)
@file:Suppress("UnusedReceiverParameter")

package app.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * The receiver is never read, which is why the unused-receiver warning is suppressed for the file.
 * It only scopes these accessors so they are reached through a CommonStringScope value. Each getter
 * reads `.value` of its private lazy holder, so the first read builds the StringResource and every
 * later read returns that same instance.
 */
val CommonStringScope.networkError: StringResource
    get() = networkErrorText.value

/**
 * Extension properties cannot have backing fields, so this getter keeps no state of its own. Under
 * the JvmName above it becomes a static method on CommonStrings that takes the receiver as its
 * parameter. The first call to any such getter initialises the file class, which creates every
 * lazy wrapper in the file but no StringResource yet.
 */
val CommonStringScope.back: StringResource
    get() = backText.value

/**
 * Like every accessor here, this forwards to one private holder. Pointing two accessors at the
 * same holder would make them return the identical StringResource instance, since each holder
 * builds only one.
 */
val CommonStringScope.cancel: StringResource
    get() = cancelText.value

val CommonStringScope.confirm: StringResource
    get() = confirmText.value

val CommonStringScope.contactUs: StringResource
    get() = contactUsText.value

/**
 * This is the key "dismiss", held at its own range. It is a different resource from dismiss_dialog
 * further down, which has its own key and its own range starting at 2696, so the two can hold
 * different text.
 */
val CommonStringScope.dismiss: StringResource
    get() = dismissText.value

val CommonStringScope.deprecatedApiTitle: StringResource
    get() = deprecatedApiTitleText.value

val CommonStringScope.enterPin: StringResource
    get() = enterPinText.value

val CommonStringScope.failedNetworkDialogMessage: StringResource
    get() = failedNetworkDialogMessageText.value

val CommonStringScope.fixAndRetry: StringResource
    get() = fixAndRetryText.value

/**
 * Each http_error_* accessor has its own holder and key, so callers that turn an HTTP failure into
 * a message choose the text by which accessor they read. Nothing in this file maps status codes to
 * these keys.
 */
val CommonStringScope.httpErrorAttempts: StringResource
    get() = httpErrorAttemptsText.value

val CommonStringScope.httpErrorAuthentication: StringResource
    get() = httpErrorAuthenticationText.value

val CommonStringScope.httpErrorBadRequest: StringResource
    get() = httpErrorBadRequestText.value

val CommonStringScope.httpErrorReq: StringResource
    get() = httpErrorReqText.value

val CommonStringScope.httpErrorServerSide: StringResource
    get() = httpErrorServerSideText.value

val CommonStringScope.httpErrorStillProcessing: StringResource
    get() = httpErrorStillProcessingText.value

val CommonStringScope.httpErrorValidationFailed: StringResource
    get() = httpErrorValidationFailedText.value

val CommonStringScope.httpErrorWrongState: StringResource
    get() = httpErrorWrongStateText.value

val CommonStringScope.httpUnknownError: StringResource
    get() = httpUnknownErrorText.value

/**
 * The key "login" is separate from "log_in", which the logIn accessor near the end reads. They sit
 * at different ranges, 1696 and 1673, so merging the two accessors would change which text some
 * callers get.
 */
val CommonStringScope.login: StringResource
    get() = loginText.value

/**
 * The key "logout" is separate from "logout_text", which lives at 4472 and is read through
 * logout_text. Each accessor keeps its own text.
 */
val CommonStringScope.logout: StringResource
    get() = logoutText.value

val CommonStringScope.logoutDialogDescription: StringResource
    get() = logoutDialogDescriptionText.value

val CommonStringScope.more: StringResource
    get() = moreText.value

val CommonStringScope.next: StringResource
    get() = nextText.value

val CommonStringScope.no: StringResource
    get() = noText.value

val CommonStringScope.noNetworkConnection: StringResource
    get() = noNetworkConnectionText.value

val CommonStringScope.optionalUpdateAppDescription: StringResource
    get() = optionalUpdateAppDescriptionText.value

val CommonStringScope.optionalUpdateAppTitle: StringResource
    get() = optionalUpdateAppTitleText.value

val CommonStringScope.pay: StringResource
    get() = payText.value

/**
 * Whatever placeholders this template text contains are stored in the .cvr entry, not here.
 * Arguments supplied by callers must match that stored text, because this file only records where
 * the text lives.
 */
val CommonStringScope.payAmountTemplate: StringResource
    get() = payAmountTemplateText.value

val CommonStringScope.phoneNumber: StringResource
    get() = phoneNumberText.value

val CommonStringScope.pleaseRelogin: StringResource
    get() = pleaseReloginText.value

val CommonStringScope.pleaseTryAgainLaterExceptionDialog: StringResource
    get() = pleaseTryAgainLaterExceptionDialogText.value

val CommonStringScope.start: StringResource
    get() = startText.value

val CommonStringScope.topBarSearchPlaceholder: StringResource
    get() = topBarSearchPlaceholderText.value

val CommonStringScope.tryAgain: StringResource
    get() = tryAgainText.value

val CommonStringScope.update: StringResource
    get() = updateText.value

val CommonStringScope.updateApp: StringResource
    get() = updateAppText.value

val CommonStringScope.updateAppDescription: StringResource
    get() = updateAppDescriptionText.value

val CommonStringScope.updateAppTitle: StringResource
    get() = updateAppTitleText.value

val CommonStringScope.validationMaxAmount: StringResource
    get() = validationMaxAmountText.value

val CommonStringScope.validationMinAmount: StringResource
    get() = validationMinAmountText.value

val CommonStringScope.validationNotEmpty: StringResource
    get() = validationNotEmptyText.value

val CommonStringScope.yes: StringResource
    get() = yesText.value

/**
 * Holder pattern used throughout: the id is "string:" followed by the key, and the single
 * ResourceItem has an empty qualifier set, so it is the unqualified entry and there is no other
 * item to choose from. The last two arguments are the offset and size within the .cvr file. Here
 * the range starts at 10 and is 22 long, so it ends before 32. The next range in the file begins
 * at 33.
 */
private val acceptText = lazy {
    StringResource(id = "string:accept", key = "accept", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 10, 22)
        )
    )
}

/**
 * Range 33 + 137 = 170, and backText's range starts at 171, one past that end. The same gap of one
 * position follows every range in this file.
 */
private val affiliateConsentText = lazy {
    StringResource(id = "string:affiliate_consent", key = "affiliate_consent", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 33, 137)
        )
    )
}

/**
 * Building this object only records the id, the key and the location. No bytes of the .cvr file
 * are read here; the text is read later by the resource library when a caller resolves the
 * StringResource. Range 171 + 20 = 191, and brandText starts at 192.
 */
private val backText = lazy {
    StringResource(id = "string:back", key = "back", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 171, 20)
        )
    )
}

/**
 * Declared in the same order as its range: 192 comes after back's range ends at 191.
 */
private val brandText = lazy {
    StringResource(id = "string:brand", key = "brand", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 192, 21)
        )
    )
}

private val cancelText = lazy {
    StringResource(id = "string:cancel", key = "cancel", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 214, 22)
        )
    )
}

private val chooseText = lazy {
    StringResource(id = "string:choose", key = "choose", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 237, 22)
        )
    )
}

private val closeText = lazy {
    StringResource(id = "string:close", key = "close", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 260, 21)
        )
    )
}

/**
 * The default lazy mode is synchronized, so if two threads read confirm for the first time at
 * once, the initializer still runs only once and both get the same instance.
 */
private val confirmText = lazy {
    StringResource(id = "string:confirm", key = "confirm", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 282, 27)
        )
    )
}

private val contactUsText = lazy {
    StringResource(id = "string:contact_us", key = "contact_us", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 310, 34)
        )
    )
}

/**
 * Declaration order does not follow file order. date_format covers 345..379, date_of_birth covers
 * 381..421, and this "date" entry starts at 423, after both, even though it is declared first.
 */
private val dateText = lazy {
    StringResource(id = "string:date", key = "date", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 423, 20)
        )
    )
}

/**
 * Starts at 345, right after contact_us, which covers 310..343. Changing this offset without
 * regenerating the file would point the key at other text.
 */
private val dateFormatText = lazy {
    StringResource(id = "string:date_format", key = "date_format", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 345, 35)
        )
    )
}

private val dateOfBirthText = lazy {
    StringResource(id = "string:date_of_birth", key = "date_of_birth", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 381, 41)
        )
    )
}

private val daysPlaceholderText = lazy {
    StringResource(id = "string:days_placeholder", key = "days_placeholder", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 444, 36)
        )
    )
}

/**
 * 481 + 48 = 529, and deviceText begins at 530. Any new entry placed between them would need the
 * later offsets shifted to match the file.
 */
private val deprecatedApiTitleText = lazy {
    StringResource(id = "string:deprecated_api_title", key = "deprecated_api_title", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 481, 48)
        )
    )
}

private val deviceText = lazy {
    StringResource(id = "string:device", key = "device", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 530, 22)
        )
    )
}

private val dismissText = lazy {
    StringResource(id = "string:dismiss", key = "dismiss", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 553, 27)
        )
    )
}

private val editText = lazy {
    StringResource(id = "string:edit", key = "edit", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 581, 20)
        )
    )
}

private val emailText = lazy {
    StringResource(id = "string:email", key = "email", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 602, 21)
        )
    )
}

/**
 * Range 624..672. The 49-length entry is read as a whole by size, so a change in the stored text's
 * length changes this size and every later offset.
 */
private val enterPinText = lazy {
    StringResource(id = "string:enter_pin", key = "enter_pin", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 624, 49)
        )
    )
}

/**
 * The largest entries, such as this 117-length message, still follow the one-position gap: 674 +
 * 117 = 791, and finishText starts at 792.
 */
private val failedNetworkDialogMessageText = lazy {
    StringResource(id = "string:failed_network_dialog_message", key = "failed_network_dialog_message", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 674, 117)
        )
    )
}

private val finishText = lazy {
    StringResource(id = "string:finish", key = "finish", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 792, 22)
        )
    )
}

private val firstNameText = lazy {
    StringResource(id = "string:first_name", key = "first_name", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 815, 34)
        )
    )
}

private val fixAndRetryText = lazy {
    StringResource(id = "string:fix_and_retry", key = "fix_and_retry", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 850, 57)
        )
    )
}

private val fullNameText = lazy {
    StringResource(id = "string:full_name", key = "full_name", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 908, 29)
        )
    )
}

private val getNowText = lazy {
    StringResource(id = "string:get_now", key = "get_now", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 938, 27)
        )
    )
}

/**
 * grant_permission sits at 1067, after grant_permission_message at 966..1065, although it is
 * declared first. The ranges are placed in the other order.
 */
private val grantPermissionText = lazy {
    StringResource(id = "string:grant_permission", key = "grant_permission", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1067, 48)
        )
    )
}

private val grantPermissionMessageText = lazy {
    StringResource(id = "string:grant_permission_message", key = "grant_permission_message", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 966, 100)
        )
    )
}

/**
 * The http_error_* holders cover consecutive ranges: 1116..1166, then 1168, 1230, 1277, 1328,
 * 1391, 1451 and 1512. Each start is one past the previous end, for example 1116 + 51 = 1167 and
 * the next start is 1168.
 */
private val httpErrorAttemptsText = lazy {
    StringResource(id = "string:http_error_attempts", key = "http_error_attempts", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1116, 51)
        )
    )
}

private val httpErrorAuthenticationText = lazy {
    StringResource(id = "string:http_error_authentication", key = "http_error_authentication", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1168, 61)
        )
    )
}

private val httpErrorBadRequestText = lazy {
    StringResource(id = "string:http_error_bad_request", key = "http_error_bad_request", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1230, 46)
        )
    )
}

private val httpErrorReqText = lazy {
    StringResource(id = "string:http_error_req", key = "http_error_req", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1277, 50)
        )
    )
}

private val httpErrorServerSideText = lazy {
    StringResource(id = "string:http_error_server_side", key = "http_error_server_side", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1328, 62)
        )
    )
}

private val httpErrorStillProcessingText = lazy {
    StringResource(id = "string:http_error_still_processing", key = "http_error_still_processing", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1391, 59)
        )
    )
}

private val httpErrorValidationFailedText = lazy {
    StringResource(id = "string:http_error_validation_failed", key = "http_error_validation_failed", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1451, 60)
        )
    )
}

private val httpErrorWrongStateText = lazy {
    StringResource(id = "string:http_error_wrong_state", key = "http_error_wrong_state", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1512, 46)
        )
    )
}

/**
 * This key has no "error_" prefix in the middle, unlike its neighbours. Its range 1559..1620
 * follows http_error_wrong_state's 1512 + 46 = 1558.
 */
private val httpUnknownErrorText = lazy {
    StringResource(id = "string:http_unknown_error", key = "http_unknown_error", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1559, 62)
        )
    )
}

private val imeiText = lazy {
    StringResource(id = "string:imei", key = "imei", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1622, 20)
        )
    )
}

private val lastNameText = lazy {
    StringResource(id = "string:last_name", key = "last_name", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1643, 29)
        )
    )
}

private val logInText = lazy {
    StringResource(id = "string:log_in", key = "log_in", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1673, 22)
        )
    )
}

/**
 * In the file, login at 1696..1716 is followed by logout_dialog_description at 1718..1794 and then
 * logout at 1796. logout is declared before the description, but its range comes after it.
 */
private val loginText = lazy {
    StringResource(id = "string:login", key = "login", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1696, 21)
        )
    )
}

/**
 * Starts at 1796 because the description ends at 1718 + 77 = 1795.
 */
private val logoutText = lazy {
    StringResource(id = "string:logout", key = "logout", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1796, 22)
        )
    )
}

private val logoutDialogDescriptionText = lazy {
    StringResource(id = "string:logout_dialog_description", key = "logout_dialog_description", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1718, 77)
        )
    )
}

private val mobilePhoneText = lazy {
    StringResource(id = "string:mobile_phone", key = "mobile_phone", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1819, 36)
        )
    )
}

private val modelText = lazy {
    StringResource(id = "string:model", key = "model", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1856, 21)
        )
    )
}

private val moreText = lazy {
    StringResource(id = "string:more", key = "more", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1878, 20)
        )
    )
}

private val nationalIdText = lazy {
    StringResource(id = "string:national_id", key = "national_id", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1899, 35)
        )
    )
}

/**
 * Backs networkError, the first accessor in the file. Reading it starts the same lazy build as any
 * other holder.
 */
private val networkErrorText = lazy {
    StringResource(id = "string:network_error", key = "network_error", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 1935, 93)
        )
    )
}

private val nextText = lazy {
    StringResource(id = "string:next", key = "next", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2029, 20)
        )
    )
}

private val noDefaultBrowserInstalledText = lazy {
    StringResource(id = "string:no_default_browser_installed", key = "no_default_browser_installed", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2050, 112)
        )
    )
}

private val noNetworkConnectionText = lazy {
    StringResource(id = "string:no_network_connection", key = "no_network_connection", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2163, 57)
        )
    )
}

private val noSimCardMessageText = lazy {
    StringResource(id = "string:no_sim_card_message", key = "no_sim_card_message", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2221, 91)
        )
    )
}

private val noSimCardTitleText = lazy {
    StringResource(id = "string:no_sim_card_title", key = "no_sim_card_title", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2313, 37)
        )
    )
}

/**
 * The shortest entries, "no" and "ok", are 14 long. 2351 + 14 = 2365, and okText starts at 2366.
 */
private val noText = lazy {
    StringResource(id = "string:no", key = "no", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2351, 14)
        )
    )
}

private val okText = lazy {
    StringResource(id = "string:ok", key = "ok", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2366, 14)
        )
    )
}

private val onContinueText = lazy {
    StringResource(id = "string:on_continue", key = "on_continue", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2381, 31)
        )
    )
}

/**
 * 2413 + 135 = 2548, and optional_update_app_title starts at 2549. The two optional-update keys
 * are separate from the update_app_* keys further down.
 */
private val optionalUpdateAppDescriptionText = lazy {
    StringResource(id = "string:optional_update_app_description", key = "optional_update_app_description", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2413, 135)
        )
    )
}

private val optionalUpdateAppTitleText = lazy {
    StringResource(id = "string:optional_update_app_title", key = "optional_update_app_title", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2549, 61)
        )
    )
}

private val passwordText = lazy {
    StringResource(id = "string:password", key = "password", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2611, 28)
        )
    )
}

/**
 * pay follows pay_amount_template in the file: 2640 + 39 = 2679, so pay starts at 2680. pay ends
 * at 2695, and the next range in this file is dismiss_dialog at 2696, not phone_number.
 */
private val payText = lazy {
    StringResource(id = "string:pay", key = "pay", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2680, 15)
        )
    )
}

private val payAmountTemplateText = lazy {
    StringResource(id = "string:pay_amount_template", key = "pay_amount_template", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2640, 39)
        )
    )
}

/**
 * phone_number starts at 2849 because the ranges 2696..2847 belong to the entries declared at the
 * end of this file (dismiss_dialog, update_to_continue, notifications_title and delete_all). Their
 * ranges sit between pay and phone_number in the file.
 */
private val phoneNumberText = lazy {
    StringResource(id = "string:phone_number", key = "phone_number", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2849, 36)
        )
    )
}

private val pinForPhoneText = lazy {
    StringResource(id = "string:pin_for_phone", key = "pin_for_phone", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2886, 49)
        )
    )
}

private val placeOfBirthText = lazy {
    StringResource(id = "string:place_of_birth", key = "place_of_birth", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2936, 42)
        )
    )
}

private val pleaseReloginText = lazy {
    StringResource(id = "string:please_relogin", key = "please_relogin", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 2979, 66)
        )
    )
}

/**
 * At 135 long this ties with optional_update_app_description for the largest size. 3046 + 135 =
 * 3181, and please_wait starts at 3182.
 */
private val pleaseTryAgainLaterExceptionDialogText = lazy {
    StringResource(id = "string:please_try_again_later_exception_dialog", key = "please_try_again_later_exception_dialog", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3046, 135)
        )
    )
}

private val pleaseWaitText = lazy {
    StringResource(id = "string:please_wait", key = "please_wait", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3182, 35)
        )
    )
}

private val proceedText = lazy {
    StringResource(id = "string:proceed", key = "proceed", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3218, 27)
        )
    )
}

private val recommendedText = lazy {
    StringResource(id = "string:recommended", key = "recommended", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3246, 35)
        )
    )
}

/**
 * refresh at 3325 comes after refresh_status at 3282..3323, so the shorter key's range is placed
 * second.
 */
private val refreshText = lazy {
    StringResource(id = "string:refresh", key = "refresh", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3325, 27)
        )
    )
}

private val refreshStatusText = lazy {
    StringResource(id = "string:refresh_status", key = "refresh_status", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3282, 42)
        )
    )
}

private val registerText = lazy {
    StringResource(id = "string:register", key = "register", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3353, 28)
        )
    )
}

private val securityAnswerText = lazy {
    StringResource(id = "string:security_answer", key = "security_answer", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3382, 43)
        )
    )
}

private val signText = lazy {
    StringResource(id = "string:sign", key = "sign", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3426, 20)
        )
    )
}

private val startText = lazy {
    StringResource(id = "string:start", key = "start", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3447, 21)
        )
    )
}

private val storeText = lazy {
    StringResource(id = "string:store", key = "store", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3469, 21)
        )
    )
}

/**
 * 3491 + 70 = 3561, and try_again starts at 3562, where the update block begins right after it.
 */
private val topBarSearchPlaceholderText = lazy {
    StringResource(id = "string:top_bar_search_placeholder", key = "top_bar_search_placeholder", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3491, 70)
        )
    )
}

private val tryAgainText = lazy {
    StringResource(id = "string:try_again", key = "try_again", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3562, 29)
        )
    )
}

/**
 * The update keys are placed as update_app_description 3592..3705, update_app_title 3707..3754,
 * update_app 3756..3853, and then "update" at 3855. That order is the reverse of how they are
 * declared here.
 */
private val updateText = lazy {
    StringResource(id = "string:update", key = "update", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3855, 22)
        )
    )
}

private val updateAppText = lazy {
    StringResource(id = "string:update_app", key = "update_app", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3756, 98)
        )
    )
}

/**
 * Worked check: 3592 + 114 = 3706, so update_app_title at 3707 starts one past this range.
 */
private val updateAppDescriptionText = lazy {
    StringResource(id = "string:update_app_description", key = "update_app_description", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3592, 114)
        )
    )
}

private val updateAppTitleText = lazy {
    StringResource(id = "string:update_app_title", key = "update_app_title", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3707, 48)
        )
    )
}

private val usernameText = lazy {
    StringResource(id = "string:username", key = "username", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3878, 28)
        )
    )
}

/**
 * The validation_* entries run from 3907 to the end of validation_not_empty at 4454, each starting
 * one past the previous end, for example 3907 + 58 = 3965 and the next start is 3966.
 */
private val validationInvalidDobText = lazy {
    StringResource(id = "string:validation_invalid_dob", key = "validation_invalid_dob", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3907, 58)
        )
    )
}

private val validationInvalidEmailText = lazy {
    StringResource(id = "string:validation_invalid_email", key = "validation_invalid_email", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 3966, 52)
        )
    )
}

private val validationInvalidImeiText = lazy {
    StringResource(id = "string:validation_invalid_imei", key = "validation_invalid_imei", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 4019, 47)
        )
    )
}

private val validationInvalidPhoneNumberText = lazy {
    StringResource(id = "string:validation_invalid_phone_number", key = "validation_invalid_phone_number", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 4067, 67)
        )
    )
}

/**
 * validation_max_amount at 4135 and validation_min_amount at 4267 both have size 61, but they are
 * separate ranges with separate keys. Callers get max or min text only by choosing the matching
 * accessor.
 */
private val validationMaxAmountText = lazy {
    StringResource(id = "string:validation_max_amount", key = "validation_max_amount", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 4135, 61)
        )
    )
}

private val validationMaxLengthText = lazy {
    StringResource(id = "string:validation_max_length", key = "validation_max_length", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 4197, 69)
        )
    )
}

private val validationMinAmountText = lazy {
    StringResource(id = "string:validation_min_amount", key = "validation_min_amount", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 4267, 61)
        )
    )
}

private val validationMinLengthText = lazy {
    StringResource(id = "string:validation_min_length", key = "validation_min_length", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 4329, 69)
        )
    )
}

private val validationNotEmptyText = lazy {
    StringResource(id = "string:validation_not_empty", key = "validation_not_empty", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 4399, 56)
        )
    )
}

/**
 * 4456 + 15 = 4471. The range after it, logout_text at 4472, belongs to the block declared at the
 * end of this file.
 */
private val yesText = lazy {
    StringResource(id = "string:yes", key = "yes", items = setOf(
            ResourceItem(emptySet(), "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr", 4456, 15)
        )
    )
}

/**
 * Declared after all the holders, but it behaves the same as the getters above. The holder it
 * reads already exists by the time any getter runs, because calling a getter initialises the file
 * class first.
 */
val CommonStringScope.ok: StringResource
    get() = okText.value

/**
 * Reads the key "log_in", not "login". See the login accessor above for the two separate ranges.
 */
val CommonStringScope.logIn: StringResource
    get() = logInText.value

// Keys callers need that had no accessor; their entries follow the others in the same .cvr file
// (build/cvr/make_cvr.py writes it).
private const val commonCvr = "composeResources/group.sunfinance.resources.common/values/strings.commonMain.cvr"

/**
 * Uses positional arguments in the same order as the named ones above: id, key, then items.
 * ResourceItem takes qualifiers, path, offset and size. commonCvr is a compile-time constant, so
 * its value is inlined, and it does not matter that it is declared after most holders. Range
 * 2696..2729 starts one past pay's end at 2695.
 */
private val dismissDialogText = lazy {
    StringResource("string:dismiss_dialog", "dismiss_dialog", setOf(ResourceItem(emptySet(), commonCvr, 2696, 34)))
}

/**
 * Reads the key "dismiss_dialog", which is a different resource from the dismiss accessor.
 */
val CommonStringScope.dismiss_dialog: StringResource
    get() = dismissDialogText.value

/**
 * 2696 + 34 = 2730, so this range starts at 2731 and covers up to 2764.
 */
private val updateToContinueText = lazy {
    StringResource("string:update_to_continue", "update_to_continue", setOf(ResourceItem(emptySet(), commonCvr, 2731, 34)))
}

val CommonStringScope.update_to_continue: StringResource
    get() = updateToContinueText.value

/**
 * 2731 + 34 = 2765, so this starts at 2766. It ends at 2812, and delete_all follows at 2814.
 */
private val notificationsTitleText = lazy {
    StringResource("string:notifications_title", "notifications_title", setOf(ResourceItem(emptySet(), commonCvr, 2766, 47)))
}

val CommonStringScope.notifications_title: StringResource
    get() = notificationsTitleText.value

/**
 * 2814 + 34 = 2848, which is why phone_number, declared much earlier, starts at 2849. This block
 * of four fills the whole space between pay and phone_number.
 */
private val deleteAllText = lazy {
    StringResource("string:delete_all", "delete_all", setOf(ResourceItem(emptySet(), commonCvr, 2814, 34)))
}

val CommonStringScope.delete_all: StringResource
    get() = deleteAllText.value

/**
 * The name ends in TextText because the key itself already ends in "_text". Its range 4472..4502
 * starts one past yes, which ends at 4471.
 */
private val logoutTextText = lazy {
    StringResource("string:logout_text", "logout_text", setOf(ResourceItem(emptySet(), commonCvr, 4472, 31)))
}

val CommonStringScope.logout_text: StringResource
    get() = logoutTextText.value

/**
 * 4472 + 31 = 4503, so this starts at 4504 and covers up to 4570.
 */
private val emptyNotificationsText = lazy {
    StringResource("string:empty_notifications", "empty_notifications", setOf(ResourceItem(emptySet(), commonCvr, 4504, 67)))
}

val CommonStringScope.empty_notifications: StringResource
    get() = emptyNotificationsText.value

/**
 * Last range in the file: 4572 + 48 ends at 4619. A key added after it would start at 4621 if the
 * file keeps the same one-position gap.
 */
private val markAllAsReadText = lazy {
    StringResource("string:mark_all_as_read", "mark_all_as_read", setOf(ResourceItem(emptySet(), commonCvr, 4572, 48)))
}

/**
 * Like the other accessors in this block, its name uses the key's own underscores. Callers reach
 * it as mark_all_as_read on the scope value.
 */
val CommonStringScope.mark_all_as_read: StringResource
    get() = markAllAsReadText.value
