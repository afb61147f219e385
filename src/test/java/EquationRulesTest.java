/*
 * JUnit 5 tests that build equations through Pupil helpers, apply steps with addTerm(term,
 * operator, action) and compare the printed equation. The cases show that action 0 adds or
 * subtracts with operator 0 or 1, action 1 multiplies or divides with operator 2 or 3, and actions
 * 2 and 3 are the advanced tidy-ups. Further tests cover refused terms, random generation per
 * level, undo and reset bookkeeping, and the step count from classify.
 */
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** The rules of FractionExpression that the steps rest on. */
class EquationRulesTest {
    /**
     * Builds a non-advanced equation from its two sides, takes one step and returns the printed
     * result without surrounding spaces.
     */
    private static String after(String left, String right, String term, int operator, int action) throws Exception {
        FractionExpression equation = Pupil.equation(left, right, false);
        equation.addTerm(term, operator, action);
        return equation.toString().trim();
    }

    @Test
    void addingAndSubtractingCombineLikeTerms() throws Exception {
        // 3x + 5 = 11 minus 5: the 5 on the left cancels, and 11 - 5 = 6 on the right.
        assertEquals("3x = 6", after("3x + 5", "11", "5", 1, 0));
        assertEquals("2x + 5 = 0", after("3x + 5", "x", "x", 1, 0));
        assertEquals("x = 7", after("x + -3", "4", "-3", 1, 0));
        assertEquals("1/2x = 1/2", after("1/2x + 1/3", "5/6", "1/3", 1, 0));
        assertEquals("1/6x = 2", after("1/2x", "1/3x + 2", "1/3x", 1, 0));
        assertEquals("5 - 3x = 0", after("5", "3x", "3x", 1, 0));
    }

    @Test
    void aTermJoinsASideWithoutALikeTerm() throws Exception {
        assertEquals("3x + 2 = 8", after("3x", "6", "2", 0, 0));
        assertEquals("3x - 2 = 4", after("3x", "6", "2", 1, 0));
        assertEquals("3x + 2 = 8", after("3x", "6", "-2", 1, 0));
        // With no like term on the left, -2x joins that side as + 2x, and on the right 3x - (-2x)
        // becomes 5x.
        assertEquals("5 + 2x = 5x", after("5", "3x", "-2x", 1, 0));
        assertEquals("x + 1/2 = 5/4", after("x", "3/4", "-1/2", 1, 0));
        assertEquals("1/4 + 1/2x = 3/2x", after("1/4", "x", "-1/2x", 1, 0));
    }

    @Test
    void multiplyingAndDividingActOnEveryTermAndReduce() throws Exception {
        // Every term is multiplied: 1/2x·2 = x, 3·2 = 6 and 5·2 = 10.
        assertEquals("x + 6 = 10", after("1/2x + 3", "5", "2", 2, 1));
        assertEquals("x + 2 = 3", after("4x + 8", "12", "4", 3, 1));
        assertEquals("x = -4/3", after("-3/4x", "1", "-3/4", 3, 1));
        // Multiplying by a term with x puts x on both sides: 3·2x = 6x and 1·2x = 2x.
        assertEquals("6x = 2x", after("3", "1", "2x", 2, 1));
        assertEquals("x = 10", after("10x", "100", "10", 3, 1));
    }

    @Test
    void badTermsAreRefusedWithTheirMessageAndChangeNothing() {
        // Each row holds a term, an operator, an action and the expected Pupil error number;
        // afterwards the equation must still be 3x + 5 = 11 at depth 1.
        Object[][] cases = {
            { "", 0, 0, 19 }, { "3a", 0, 0, 22 }, { "x3", 0, 0, 20 }, { "/3", 0, 0, 20 }, { "3/", 2, 1, 20 },
            { "1/2/3", 0, 0, 22 }, { "3", 2, 0, 16 }, { "3", 0, 1, 16 }, { "0", 3, 1, 17 }, { "-0", 3, 1, 17 },
            { "3/0", 0, 0, 17 }, { "2x", 3, 1, 21 }, { "2x", 2, 1, 23 },
        };
        for (Object[] c : cases) {
            FractionExpression equation = Pupil.equation("3x + 5", "11", false);
            ExpressionException e = assertThrows(ExpressionException.class,
                () -> equation.addTerm((String) c[0], (Integer) c[1], (Integer) c[2]), (String) c[0]);
            assertEquals(Pupil.error((Integer) c[3]), e.getErrorText(), (String) c[0]);
            assertEquals("3x + 5 = 11", equation.toString().trim());
            assertEquals(1, equation.getDepth());
        }
        // A term too large for the parser escapes as NumberFormatException rather than
        // ExpressionException.
        assertThrows(NumberFormatException.class, () -> Pupil.equation("x", "1", false).addTerm("99999999999", 0, 0));
    }

    @Test
    void eachLevelGivesTheEquationsItAsksFor() {
        // Generation is random, so each level's checks repeat 40 times.
        for (int i = 0; i < 40; i++) {
            FractionExpression one = new FractionExpression(false, 0);
            assertEquals(1, one.classify());
            assertEquals(1, Pupil.solution(one.toString())[1], one.toString());
            assertTrue(new FractionExpression(true, 0).classify() <= 2);
            assertTrue(new FractionExpression(false, 2).classify() > 1);
            FractionExpression two = new FractionExpression(false, 1);
            assertFalse(two.isEmpty());
            assertNotEquals(0, Pupil.sides(two.toString())[0][0][0] + Pupil.sides(two.toString())[1][0][0]);
        }
    }

    @Test
    void undoTakesBackTheLastStepAndResetGoesBackToTheFirstRow() throws Exception {
        FractionExpression equation = Pupil.equation("2x + 4", "10", false);
        // Undo on an untouched equation is refused.
        assertEquals(Pupil.error(15), assertThrows(ExpressionException.class, equation::undo).getErrorText());
        equation.addTerm("4", 1, 0);
        equation.addTerm("2", 3, 1);
        equation.undo();
        // After two steps and one undo the equation is back to the first step's result, 2x = 6, at
        // depth 2.
        assertEquals("2x = 6", equation.toString().trim());
        assertEquals(2, equation.getDepth());
        // There is one expression entry per step taken but one snapshot per row, including the
        // first row.
        assertEquals(1, equation.getExpressions().size());
        assertEquals(2, equation.getNumeratorSnapshots().size());
        equation.addTerm("2", 3, 1);
        equation.reset();
        assertEquals("2x + 4 = 10", equation.toString().trim());
        assertEquals(1, equation.getDepth());
        assertEquals(0, equation.getExpressions().size());
        assertEquals(1, equation.getOperators().size());
        assertEquals(1, equation.getNumeratorSnapshots().size());
    }

    @Test
    void classifyCountsTheFewestSteps() throws Exception {
        // 3x = 12 needs one division, while 2x + 3 = 7 needs a subtraction and then a division.
        assertEquals(1, Pupil.equation("3x", "12", false).classify());
        assertEquals(1, Pupil.equation("x + 3", "5", false).classify());
        assertEquals(2, Pupil.equation("2x + 3", "7", false).classify());
        assertEquals(1, Pupil.equation("2x", "x + 3", false).classify());
        assertEquals(2, Pupil.equation("2x + 3", "x + 5", false).classify());
        assertEquals(3, Pupil.equation("3x + 1", "x + 5", false).classify());
        assertEquals(2, Pupil.equation("3x + 1", "1/2x", false).classify());
        // In advanced mode the tidy-ups count too: 3x = 12 takes a division plus writing 1x as x.
        assertEquals(2, Pupil.equation("3x", "12", true).classify());
        assertEquals(2, Pupil.equation("x + 3", "5", true).classify());
        assertEquals(4, Pupil.equation("2x + 3", "7", true).classify());
        assertEquals(5, Pupil.equation("3x + 1", "x + 5", true).classify());
        FractionExpression started = Pupil.equation("2x + 3", "7", false);
        started.addTerm("3", 1, 0);
        // After one step, classify still answers 2, the same as for the untouched equation.
        assertEquals(2, started.classify());
    }

    @Test
    void advancedStepsLeaveTheTidyUpToThePupil() throws Exception {
        FractionExpression equation = Pupil.equation("x + 3", "5", true);
        equation.addTerm("3", 1, 0);
        // Advanced mode leaves the zero term for the pupil: x + 3 - 3 prints as x + 0.
        assertEquals("x + 0 = 2", equation.toString().trim());
        equation.addTerm("", 0, 2);
        assertEquals("x = 2", equation.toString().trim());
        assertTrue(equation.isEmpty());
        FractionExpression minusZero = Pupil.equation("x + -0", "-2 + -0", true);
        minusZero.addTerm("", 0, 2);
        assertEquals("x = -2", minusZero.toString().trim());
        FractionExpression divided = Pupil.equation("3x", "6", true);
        divided.addTerm("3", 3, 1);
        assertEquals("1x = 2", divided.toString().trim());
        assertFalse(divided.isEmpty());
        divided.addTerm("", 0, 3);
        assertEquals("x = 2", divided.toString().trim());
        assertEquals(Pupil.error(4), divided.getExpressions().get(1));
    }
}
