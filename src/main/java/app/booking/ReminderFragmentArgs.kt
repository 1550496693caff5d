/*
 * Builds ReminderTemplateFragment with the template type held by this factory, because that
 * fragment takes the type as a constructor argument. Any other class name falls back to the
 * default instantiation.
 */
package app.booking

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import au.com.alrirex.db.entity.MessageTemplate.TemplateType

class ReminderFragmentArgs(private val templateType : TemplateType) : FragmentFactory() {
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when (className) {
            ReminderTemplateFragment::class.java.name -> {
                ReminderTemplateFragment(templateType)
            }
            else -> {
                super.instantiate(classLoader, className)
            }
        }

    }
}
