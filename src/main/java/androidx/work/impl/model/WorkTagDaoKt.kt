/*
 * Inserts one WorkTag per tag for a work ID; an empty set inserts nothing.
 */
package androidx.work.impl.model

fun WorkTagDao.addWorkTags(workId: String, tags: Set<String>) =
    insertWorkTags(workId, tags)

fun WorkTagDao.insertWorkTags(workId: String, tags: Set<String>) =
    tags.forEach { insert(WorkTag(it, workId)) }
