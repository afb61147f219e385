/** The table of operators that each FractionExpression makes; nothing is looked up in it. */
public class OperatorTable {
}
