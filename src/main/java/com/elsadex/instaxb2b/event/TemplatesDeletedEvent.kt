/*
 * Event listing deleted template ids, posted through EventBus.postTemplateDeleteEvent.
 */
package com.elsadex.instaxb2b.event

data class TemplatesDeletedEvent(val deletedTemplateIds: List<String>)
