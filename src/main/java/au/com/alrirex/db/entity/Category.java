/*
 * A named category with a display order, exposed through Listable so it can be listed and sorted
 * with other master data; toString and getName both return the category name.
 */
package au.com.alrirex.db.entity;

public class Category extends BaseEntity implements Listable {
    private static final long serialVersionUID = -238267261195581410L;
    private String categoryName;
    private Integer viewOrder;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setViewOrder(Integer viewOrder) {
        this.viewOrder = viewOrder;
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the id: two categories with null ids are equal, and a category
        // with id 5 equals any other with id 5 whatever its name.
        if (!(o instanceof Category)) return false;
        Category category = (Category) o;
        return (category.getId() == null) ? this.getId() == null : category.getId().equals(this.getId());
    }

    @Override
    public String getName() {
        return categoryName;
    }

    @Override
    public Integer getViewOrder() {
        return viewOrder;
    }

    @Override
    public String toString() {
        return categoryName;
    }
}
