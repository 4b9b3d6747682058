/*
 * Runs the mod's game tests once and fails unless exactly 12 are found and none fails, showing
 * every failure message.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import standin.GameTestRunner;

class GameTestsTest {
    @Test
    void everyGameTestPasses() {
        GameTestRunner.Result result = GameTestRunner.run();
        assertEquals(12, result.passed() + result.failed(), "game tests found");
        assertEquals(0, result.failed(), String.join("\n", result.failures()));
    }
}
