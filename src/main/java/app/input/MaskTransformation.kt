package app.input

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Compose girdilerinde telefon numarası gibi özel formatlı veriler için.
 *
 * Ekranda numaranın şöyle görünmesi istenemektedir:       (xxx) xxx xx xxx
 * Ancak kullanıcı numarayı girerken sadece rakamları yazmasını istiyoruz:   xxxxxxxxxxx
 *
 */
class MaskTransformation(private val mask: String) : VisualTransformation {

    // Maskede '#' olmayan (sabit karakter bulunan) indisleri tutan liste.
    private val maskIndices = mask.indices.filter {
        mask[it] != '#'
    }

    override fun filter(text: AnnotatedString): TransformedText {
        var maskedText = ""
        var maskIndex = 0

        // Literals are added only before a typed character, so "123" shows as "123", not "123-".
        // Characters past the mask's length are appended without literals.
        for (char in text.text) {

            // maskIndices da char için yer varsa, mask den indisi maskedText e ekle.
            while (maskIndices.contains(maskIndex)) {
                maskedText += mask[maskIndex]

                // indise 1 ekle ki bir sonraki denemede yine aynı maske ekleme işlemiyle karşılaşmayız
                maskIndex++
            }

            // Orjinal maskelenmemiş karakteri maskedText e ekle
            maskedText += char
            maskIndex++ // Bir sonraki maske indisine geç
        }

        return TransformedText(AnnotatedString(maskedText), createOffsetMapping())
    }

    /**
     * Karakterlerle yukarıdaki mask işlemesinin sonucunu ilişkilendirerek cursor konum ayarlarını yapar.
     *
     */
    private fun createOffsetMapping(): OffsetMapping {
        return object : OffsetMapping {
            override fun transformedToOriginal(offset: Int): Int {
                val absOffset = Math.abs(offset)
                var noMaskOffset = 0

                // Maskenin ilk absOffset karakterindeki '#' sayısı, maskesiz metindeki konumu verir.
                mask.take(absOffset).forEach {
                    if (it == '#') {
                        noMaskOffset++
                    }
                }

                // With ###-###-###, offset 5 covers ###-#, which holds four '#', so 4 is returned.
                return noMaskOffset
            }

            override fun originalToTransformed(offset: Int): Int {
                // absOffset'inci '#' karakterinin hemen sonrasındaki konumu döndürür;
                // o kadar '#' yoksa maske uzunluğunun bir fazlasını döndürür.
                val absOffset = Math.abs(offset)
                // Without this, offset 0 would return 1, because the loop breaks at index 0 with
                // an empty prefix.
                if (absOffset == 0) return 0

                var charCount = 0
                var maskPrefix = mask

                for (index in mask.indices) {
                    if (mask[index] == '#') {
                        charCount++
                    }
                    if (charCount >= absOffset) {
                        maskPrefix = mask.substring(0, index)
                        break
                    }
                }

                // With ###-###-###, offset 4 stops at index 4, and prefix ###- has length 4, so 5
                // is returned.
                return maskPrefix.length + 1
            }
        }
    }
}
