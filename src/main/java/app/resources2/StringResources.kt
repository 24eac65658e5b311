/*
 * Maps string keys to byte ranges inside one compiled strings file, strings.commonMain.cvr, and
 * exposes some of them as properties on StringScope. Each key has a lazy holder that builds its
 * StringResource on first access and then returns that instance. Each StringResource carries a
 * "string:"-prefixed id, the bare key, and one unqualified ResourceItem whose last two numbers are
 * the entry's offset and length in the file.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package app.resources2

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Holders build independently, so looking up one string never constructs the others.
 */
private val brandHolder: Lazy<StringResource> = lazy {
    createBrand()
}

private val brandPhraseHolder: Lazy<StringResource> = lazy {
    createBrandPhrase()
}

private val currencyHolder: Lazy<StringResource> = lazy {
    createCurrency()
}

private val currencyPrefixHolder: Lazy<StringResource> = lazy {
    createCurrencyPrefix()
}

private val loginWelcomeHolder: Lazy<StringResource> = lazy {
    createLoginWelcome()
}

private val mobilePrefixHolder: Lazy<StringResource> = lazy {
    createMobilePrefix()
}

private val nationalIdMaxLengthHolder: Lazy<StringResource> = lazy {
    createNationalIdMaxLength()
}

private val supportNumberHolder: Lazy<StringResource> = lazy {
    createSupportNumber()
}

public val StringScope.brand: StringResource
    get(): StringResource = brandHolder.value

public val StringScope.brandPhrase: StringResource
    get(): StringResource = brandPhraseHolder.value

public val StringScope.currencyPrefix: StringResource
    get(): StringResource = currencyPrefixHolder.value

public val StringScope.loginWelcome: StringResource
    get(): StringResource = loginWelcomeHolder.value

public val StringScope.supportNumber: StringResource
    get(): StringResource = supportNumberHolder.value

/**
 * Offset 71 with size 21 covers bytes 71 to 91, while brand_phrase at offset 10 with size 60 ends
 * at byte 69, so the entries sit in the file in a different order from these functions.
 */
private fun createBrand(): StringResource {
    return StringResource("string:brand", "brand",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 71L,
            21L)))
}

private fun createBrandPhrase(): StringResource {
    return StringResource("string:brand_phrase", "brand_phrase",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 10L,
            60L)))
}

private fun createCurrency(): StringResource {
    return StringResource("string:currency", "currency",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 129L,
            20L)))
}

/**
 * 93 plus 35 gives 128, one byte short of currency at 129; the same one-byte gap separates every
 * pair of neighbouring entries in this file.
 */
private fun createCurrencyPrefix(): StringResource {
    return StringResource("string:currency_prefix", "currency_prefix",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 93L,
            35L)))
}

private fun createLoginWelcome(): StringResource {
    return StringResource("string:login_welcome", "login_welcome",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 150L,
            133L)))
}

private fun createMobilePrefix(): StringResource {
    return StringResource("string:mobile_prefix", "mobile_prefix",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 284L,
            29L)))
}

private fun createNationalIdMaxLength(): StringResource {
    return StringResource("string:national_id_max_length", "national_id_max_length",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 314L,
            34L)))
}

/**
 * This entry spans bytes 349 to 390; any new entry's offset and size have to match where its bytes
 * actually lie in the .cvr file.
 */
private fun createSupportNumber(): StringResource {
    return StringResource("string:support_number", "support_number",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 349L,
            42L)))
}

// Keys callers need that had no accessor; their entries follow the others in the same .cvr file
// (build/cvr/make_cvr.py writes it).
private const val appCvr = "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr"

/**
 * Built inline with the shared appCvr path instead of through a create function; its range, 392 to
 * 426, begins one byte after support_number ends at 390.
 */
private val currencyAmountHolder = lazy {
    StringResource("string:currency_amount", "currency_amount", setOf(ResourceItem(emptySet(), appCvr, 392, 35)))
}

val StringScope.currency_amount: StringResource
    get() = currencyAmountHolder.value
