/*
 * Extension helpers that split a WorkGenerationalId into its workSpecId and generation for the
 * DAO's find and remove calls; lookupSystemIdInfo and deleteSystemIdInfo simply forward to those.
 */
package androidx.work.impl.model

fun SystemIdInfoDao.findSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? =
    getSystemIdInfo(id.workSpecId, id.generation)

fun SystemIdInfoDao.lookupSystemIdInfo(id: WorkGenerationalId): SystemIdInfo? =
    findSystemIdInfo(id)

fun SystemIdInfoDao.removeSystemIdInfo(id: WorkGenerationalId) =
    removeSystemIdInfo(id.workSpecId, id.generation)

fun SystemIdInfoDao.deleteSystemIdInfo(id: WorkGenerationalId) =
    removeSystemIdInfo(id)
