/*
 * Fills message template bodies by swapping fixed image-tag placeholders for booking or loyalty
 * details and returns the text. Booking calls without dates go through the dated variant, which
 * formats customer, day(s), time, stylist, service menu and pets. The loyalty path totals reward
 * points and derives an expiry date from the first reward. Both paths log the result, and a null
 * body yields an empty string.
 */
package au.com.alrirex.util

import android.content.Context
import au.com.alrirex.R
import au.com.alrirex.db.entity.Booking
import au.com.alrirex.db.entity.Customer
import au.com.alrirex.db.entity.LoyaltyReward
import au.com.alrirex.db.entity.MessageTemplate
import app.util.AppPreferences
import app.util.DebugLog
import app.util.PetSelectionUtil
import app.util.StringUtil
import java.util.Calendar
import java.util.Date

class MessageBuilder {

    // access like a static method MessageBuilder.fillBookingTemplate
    // access like MessageBuilder.instance.fillBookingTemplate
    companion object instance {

        fun fillBookingTemplate (booking: Booking, template: MessageTemplate, context: Context): String {
            // A null dates list makes the Date placeholder show only the booking's start day.
            return fillBookingTemplateWithDates(booking,null,template,context)
        }

        fun fillBookingTemplateWithDates(booking: Booking, dates: ArrayList<Date>?, template: MessageTemplate, context: Context): String {
            // create necessary strings
            val customer = booking.customer.name
            // Each supplied date is formatted as a day with weekday, and the results are joined
            // with ", ", so two dates give "A, B".
            val date = if (dates != null) StringUtil.getJointStringFromList(dates.map { StringUtil.formatDayWeekday(it) }, ", ")
                       else StringUtil.formatDayWeekday(booking.startDateTime)
            val time = StringUtil.formatTime(booking.startDateTime)
            // The stylist is blank when unassigned, when the booking is non-named, or when the
            // name is null.
            val stylist = if (booking.isStylistUnassigned || booking.isNonNamed()) "" else  booking.stylist.name ?: ""
            // An empty summary falls back to the not-available text, so the placeholder is never
            // silently blank.
            val serviceMenu = booking.getServiceMenuSummary(true).let { if (StringUtil.isEmpty(it)) context.getString(R.string.not_available) else it }
            val pet = PetSelectionUtil.joinPetNames(PetSelectionUtil.listCustomerPets(booking)).let { if (StringUtil.isEmpty(it)) context.getString(R.string.not_available) else it }

            // replace
            val message = (template.body ?: "")
                .replace("<img src=\"Customer\">", customer)
                .replace("<img src=\"Date\">", date)
                .replace("<img src=\"Time\">", time)
                .replace("<img src=\"Stylist\">", stylist)
                .replace("<img src=\"ServiceMenu\">", serviceMenu)
                .replace("<img src=\"Pet\">", pet)
            DebugLog.logDebugFormat("MessageTemplateUtil", "replaced : %s", message)

            return message
        }

        fun fillLoyaltyTemplate (loyaltyRewards: List<LoyaltyReward>, customer: Customer, template: MessageTemplate, context: Context): String {
            val body = template.body

            val reward = ArrayList<String>()
            // Points are converted with toInt before summing.
            var totalPoint = 0
            for (currentReward in loyaltyRewards) {
                reward.add(currentReward.rewardItemName)
                totalPoint += currentReward.point.toInt()
            }

            // find expiry date
            val expiryDate = Calendar.getInstance()
            // Needs at least one reward, since an empty list throws here; expiry counts from the
            // first reward in list order, not necessarily the earliest.
            expiryDate.time = loyaltyRewards[0].acquireDate
            // For example, a 6-month setting with a 15 January acquire date gives 15 July.
            expiryDate.add(Calendar.MONTH, AppPreferences.getLoyaltyPointExpiry())
            // A setting of 0 shows not-available instead of a date.
            val date = if (AppPreferences.getLoyaltyPointExpiry() == 0)
                context.getString(R.string.not_available) else StringUtil.formatDateNoTime(expiryDate.time)

            // replace
            val message = (body ?: "").replace("<img src=\"Customer\">", customer.name)
                .replace("<img src=\"Point\">", (totalPoint + customer.currentPoint).toString())
                .replace("<img src=\"Reward\">", StringUtil.getJointStringFromList(reward ,", "))
                .replace("<img src=\"Date\">", date)

            // The Point value is the listed rewards plus the customer's current points: rewards of
            // 10 and 5 with 20 current give "35".
            DebugLog.logDebugFormat("MessageTemplateUtil", "replaced : %s", message)
            return message
        }

    }
}
