/*
 * Holds a saved form's name, title, description, save date, use count and display order, and lists
 * itself through Listable by name and view order.
 */
package au.com.alrirex.db.entity;

import java.util.Date;

public final class SavedForm extends BaseEntity implements Listable {

    private String formName;
    private String title;
    private String description;
    private int viewOrder;
    private Date saveDate;
    private int usedCount;

    public SavedForm() {}

    /**
     * Widens clone to public and delegates to the superclass.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public final String getDescription() {
        return description;
    }

    public final String getFormName() {
        return formName;
    }

    public final Date getSaveDate() {
        return saveDate;
    }

    public final String getTitle() {
        return title;
    }

    public final int getUsedCount() {
        return usedCount;
    }

    /**
     * Returns the same field as getViewOrder, but as a primitive int; setViewOrder sets the value
     * both return.
     */
    public final int getViewOrder2() {
        return viewOrder;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setFormName(String formName) {
        this.formName = formName;
    }

    public final void setSaveDate(Date saveDate) {
        this.saveDate = saveDate;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUsedCount(int usedCount) {
        this.usedCount = usedCount;
    }

    public final void setViewOrder(int viewOrder) {
        this.viewOrder = viewOrder;
    }

    /**
     * A null formName becomes the empty string, so callers of getName never receive null.
     */
    @Override
    public String getName() {
        return formName == null ? "" : formName;
    }

    @Override
    public Integer getViewOrder() {
        return viewOrder;
    }
}
