/*
 * Holds a message template: a name, subject and body, flags for which channels it may be sent on,
 * and its purpose type. Two templates count as equal whenever their ids match. Each nested enum
 * maps stored integers back to values, with a default for unknown codes.
 */
package au.com.alrirex.db.entity

// MessageTemplate entity class
class MessageTemplate : BaseEntity() {
    var templateName: String? = null

    var subject: String? = null

    var body: String? = null

    var isUseForEmailFlg: Boolean = false

    var isUseForSMSFlg: Boolean = false

    var isUseForMessagingFlg: Boolean = false

    var templateType: TemplateType = TemplateType.REMINDER

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    override fun equals(other: Any?): Boolean {
        // Compares ids only, so two copies with different text but the same id are equal.
        return other is MessageTemplate && id == other.id
    }

    override fun toString(): String {
        // Returns the name, or an empty string when none is set, so the text is never null.
        return templateName ?: ""
    }

    enum class TemplateType(val value: Int) {
        REMINDER(0),
        CONFIRMATION(1),
        LOYALTY_REWARD(2),
        DIRECT_MAIL(3);

        companion object {
            fun lookup(key: Int): TemplateType {
                // Unknown codes fall back to REMINDER, e.g. lookup(7) gives REMINDER and lookup(2)
                // gives LOYALTY_REWARD.
                return values().firstOrNull { it.value == key } ?: REMINDER
            }
        }
    }

    enum class MessageChannel(val value: Int) {
        SMS(0),
        EMAIL(1),
        MESSAGING(2);

        companion object {
            fun lookup(key: Int): MessageChannel {
                // Unknown codes fall back to SMS, e.g. lookup(5) gives SMS and lookup(1) gives
                // EMAIL.
                return values().firstOrNull { it.value == key } ?: SMS
            }
        }
    }
}
