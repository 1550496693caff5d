/*
 * Lists transfer command outcomes with their numeric codes; GENERIC_ERROR has no code and acts as
 * the fallback.
 */
package printer

@SuppressWarnings("MagicNumber")
enum class TransferCommandStatus(val status: Int? = null) {
    OK(0),
    BAD_PARAM(65451),
    ENDPOINT_NOT_AVAILABLE(64516),
    GENERIC_ERROR
}
