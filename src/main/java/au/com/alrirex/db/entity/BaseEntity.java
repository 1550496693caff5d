/*
 * Base class for the entities in this package: it holds the integer id and the register, update
 * and delete timestamps, all nullable, with plain getters and setters. It implements Serializable
 * and Cloneable, so subclasses can use Object.clone for a field-by-field shallow copy, as
 * SalesItem does.
 */
package au.com.alrirex.db.entity;

import java.io.Serializable;
import java.util.Date;

public class BaseEntity implements Serializable, Cloneable {

    /**
     * Null until assigned; Category.equals compares entities by this value alone.
     */
    protected Integer id;
    protected Date registerTstamp;
    protected Date updateTstamp;
    protected Date deleteTstamp;

    public void setUpdateTstamp(Date updateTstamp) {
        this.updateTstamp = updateTstamp;
    }

    public Date getDeleteTstamp() {
        return deleteTstamp;
    }

    public Integer getId() {
        return id;
    }

    public Date getRegisterTstamp() {
        return registerTstamp;
    }

    public Date getUpdateTstamp() {
        return updateTstamp;
    }

    // true while no delete timestamp is set
    public boolean isDeleted() {
        return deleteTstamp == null;
    }

    public void setDeleteTstamp(Date deleteTstamp) {
        this.deleteTstamp = deleteTstamp;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRegisterTstamp(Date registerTstamp) {
        this.registerTstamp = registerTstamp;
    }
}
