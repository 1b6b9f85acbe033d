@file:JvmName("QuoteTemplateKt")

package com.android.zero.feed.data.models

import app.models.GravityAlignment
import app.models.PopupPosition
import app.models.TextAlignment
import kotlin.random.Random

// All available quote templates
val QuoteTemplates: List<QuoteTemplate> = listOf(
    QuoteTemplate(1, bottomOrientation = TextAlignment.LEFT, nameAlignment = GravityAlignment.LEFT, datePosition = PopupPosition.TOP_END),
    QuoteTemplate(2, bottomOrientation = TextAlignment.CENTER, nameAlignment = GravityAlignment.CENTER, datePosition = PopupPosition.TOP_END),
    QuoteTemplate(3, bottomOrientation = TextAlignment.RIGHT, nameAlignment = GravityAlignment.RIGHT, datePosition = PopupPosition.TOP_END)
)

// Function to get the first QuoteTemplate
fun getFirstQuoteTemplate(): QuoteTemplate {
    return QuoteTemplates.first()
}

// Function to get the next QuoteTemplate
fun getNextQuoteTemplate(currentId: Int): QuoteTemplate {
    // Wrap from the last id back to id 1, e.g. 3 gives 1, 1 gives 2, and -1 gives 1.
    val lastId = QuoteTemplates.last().id
    val firstId = QuoteTemplates.first().id
    var current = currentId
    // If the current ID is -1, start from the first item
    if (current == -1) {
        // 0 plus one lands on id 1.
        current = 0 // Start from just before ID 1 to get the first item
    }

    // Calculate the next ID, looping back to ID 1 if needed
    val nextId = if (current == lastId) 1 else current + 1

    // Find and return the next QuoteTemplate
    return QuoteTemplates.first { it.id == nextId }
}

// Function to get a random QuoteTemplate different from the provided ID
fun getRandomQuoteTemplate(skip: Int): QuoteTemplate {
    // Filter out the QuoteTemplate with the given ID
    val availableTemplates = QuoteTemplates.filter { it.id != skip }

    // If no other templates are available, throw an exception
    if (availableTemplates.isEmpty()) {
        // Thrown only when every template has the skipped id.
        throw NoSuchElementException("Collection is empty.")
    }

    // Select and return a random QuoteTemplate from the available ones
    return availableTemplates[Random.nextInt(availableTemplates.size)]
}
