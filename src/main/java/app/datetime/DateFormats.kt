package app.datetime

import Da.d_2
import Da.j_2
import Da.m_2
import Da.n_2
import Da.w_2
import Da.x_2
import Ea.l_2
import Ea.p_2
import oa.a_2
import oa.h_2

/**
 * Built once when the file is loaded and reused by every formatWithFormatter call.
 */
private val formatter = m_2.a { buildFormatter() }
private fun l_2.b_2.buildFormatter() {

    // date format
    t()
    Ea.m_2.b(this, '.')
    u()
    Ea.m_2.b(this, ' ')
    Ea.m_2.b(this, '|')
    Ea.m_2.b(this, ' ')
    this.k(p_2.b_4.a())
    Ea.m_2.b(this, ' ')
    Ea.m_2.b(this, '|')
    Ea.m_2.b(this, ' ')

    // time format
    A()
    Ea.m_2.b(this, ':')
    s()
}

/**
 * Verilen tarihe göre gün etiketini formatlar.
 * Örnek çıktı:
 *  - "10:25"
 *  - "Yesterday 10:25"
 *  - "24 July 10:25"
 */
fun m_2.formatDateTime(): String {

    // Saat formatını formatla
    val halfFormattedTime = h().toString()
        .padStart(2, '0') + ":" + j().toString()
        .padStart(2, '0')

    // Bugünün tarihi için saat formatını döndür
    val dateToCheck = f()
    // today() reads the clock on every call, so the same value can change label across midnight.
    if (dateToCheck == today()) {
        return halfFormattedTime
    }

    // Dünün tarihi için saat formatlı etiketi döndür
    if (dateToCheck == yesterday()) {
        return "Yesterday $halfFormattedTime"
    }

    // Diğer tarihler için gün, ay ve saati döndür
    val day = g()
    // An enum name such as JULY becomes July.
    val month = k().name.lowercase()
        .replaceFirstChar { it.uppercase() }
    // The day is not zero-padded, e.g. "5 July 09:05".
    return "$day $month $halfFormattedTime"
}

fun j_2.formatDayLabel(): String {
    return when {
        this == today() -> "Today"                // Bugün
        this == yesterday() -> "Yesterday"                 // Dün
        else -> {

            val day = f()
            val month = j().name.lowercase()
                .replaceFirstChar {
                    it.uppercase()
                }  // "May", "June" vb.
            "$day $month ${l()}" // "27 January 2024" or "1 February 2026"
        }
    }
}

/**
 * Tarih-saati dosyadaki sabit biçimlendirici ile biçimlendirir.
 */
fun m_2.formatWithFormatter(): String =
    n_2.a(this, formatter)

// helper funcs

fun now(): m_2 {

    return x_2.c(
        a_2.a_3.a.a(),
        w_2.a()
    )
}

fun today(): j_2 = x_2.c(
    a_2.a_3.a.a(),
    w_2.a()
).f()

fun yesterday(): j_2 = Da.l_2.b(today(), 1, d_2.a())

fun dateTimeFromMillis(millis: Long): m_2 =
    x_2.c(
        h_2.y.a(millis),
        w_2.a()
    )

/**
 * Uses the same w_2.a() as dateTimeFromMillis, so both convert with the same setting.
 */
fun m_2.toEpochMillis(): Long =
    x_2.b(this, w_2.a())
        .l()
