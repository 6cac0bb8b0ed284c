/*
 * Declares the QuestionsProvider type, which has no members of its own.
 */
package com.midenia.refactoring.data.questions.provider

interface QuestionsProvider
