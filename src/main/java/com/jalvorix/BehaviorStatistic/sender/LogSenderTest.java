/*
 * JUnit 3 test case with one test method whose body runs no statements.
 */
package com.jalvorix.BehaviorStatistic.sender;

import junit.framework.TestCase;

public class LogSenderTest extends TestCase {

    public void testSend() throws Exception {
    }
}
