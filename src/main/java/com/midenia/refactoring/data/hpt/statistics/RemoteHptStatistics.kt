/*
 * Declares the remote HPT statistics type, with a real implementation and an empty one.
 */
package com.midenia.refactoring.data.hpt.statistics

interface RemoteHptStatistics

class RemoteHptStatisticsImpl : RemoteHptStatistics

object EmptyRemoteHptStatisticsImpl : RemoteHptStatistics
