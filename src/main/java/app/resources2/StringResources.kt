package app.resources2

import tb.C_2
import tb.L_2

/**
 * Each holder defers building its value until the matching getter is first read, then reuses it.
 */
private val brandHolder: Lazy<L_2> = lazy {
    createBrand()
}

private val brandPhraseHolder: Lazy<L_2> = lazy {
    createBrandPhrase()
}

private val currencyHolder: Lazy<L_2> = lazy {
    createCurrency()
}

private val currencyPrefixHolder: Lazy<L_2> = lazy {
    createCurrencyPrefix()
}

private val loginWelcomeHolder: Lazy<L_2> = lazy {
    createLoginWelcome()
}

private val mobilePrefixHolder: Lazy<L_2> = lazy {
    createMobilePrefix()
}

private val nationalIdMaxLengthHolder: Lazy<L_2> = lazy {
    createNationalIdMaxLength()
}

private val supportNumberHolder: Lazy<L_2> = lazy {
    createSupportNumber()
}

/**
 * Getters ignore the StringScope receiver, which only limits where these names resolve.
 */
public val StringScope.brand: L_2
    get(): L_2 = brandHolder.value

public val StringScope.brandPhrase: L_2
    get(): L_2 = brandPhraseHolder.value

public val StringScope.currencyPrefix: L_2
    get(): L_2 = currencyPrefixHolder.value

public val StringScope.loginWelcome: L_2
    get(): L_2 = loginWelcomeHolder.value

public val StringScope.supportNumber: L_2
    get(): L_2 = supportNumberHolder.value

/**
 * The first argument is always the second with a "string:" prefix; keep the two in step when
 * renaming.
 */
private fun createBrand(): L_2 {
    return L_2("string:brand", "brand",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 71L,
            21L)))
}

/**
 * Every string uses the same .cvr path and an empty qualifier set; only the id, the key and the
 * two trailing numbers differ between entries.
 */
private fun createBrandPhrase(): L_2 {
    return L_2("string:brand_phrase", "brand_phrase",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 10L,
            60L)))
}

private fun createCurrency(): L_2 {
    return L_2("string:currency", "currency",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 129L,
            20L)))
}

private fun createCurrencyPrefix(): L_2 {
    return L_2("string:currency_prefix", "currency_prefix",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 93L,
            35L)))
}

private fun createLoginWelcome(): L_2 {
    return L_2("string:login_welcome", "login_welcome",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 150L,
            133L)))
}

private fun createMobilePrefix(): L_2 {
    return L_2("string:mobile_prefix", "mobile_prefix",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 284L,
            29L)))
}

private fun createNationalIdMaxLength(): L_2 {
    return L_2("string:national_id_max_length", "national_id_max_length",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 314L,
            34L)))
}

private fun createSupportNumber(): L_2 {
    return L_2("string:support_number", "support_number",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/values/strings.commonMain.cvr", 349L,
            42L)))
}
