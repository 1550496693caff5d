package app.dao;

/** Base of the DAOs: the shared database handle and row helpers of DbMgr. */
public class BaseDao extends DbMgr {
}
