/*
 * Declares TestRepository and TestRepositoryImpl, which takes no constructor parameters and adds
 * no members.
 */
package com.midenia.refactoring.data.test

interface TestRepository

class TestRepositoryImpl : TestRepository
