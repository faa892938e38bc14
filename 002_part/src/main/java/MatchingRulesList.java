/**
 * MatchingRulesList
 */
public class MatchingRulesList
{
    /**
     * getOldList returns this array itself rather than a copy, so any element a caller changes is
     * seen by every later caller.
     */
    private static final String[] saOldMatchingRulesList = 
        {
            "1.3.18.0.2.4.404",
            "1.3.18.0.2.4.406",
            "1.3.18.0.2.4.713",
            "1.3.18.0.2.4.714" 
        };

    /**
     * Has the same length as the old list; getNewList also returns this array itself.
     */
    private static final String[] saNewMatchingRulesList = 
        {
            "2.5.13.7",
            "2.5.13.6",
            "2.5.13.29",
            "1.3.6.1.4.1.1466.109.114.2" 
        };

    public static String[] getOldList()
    {
        return saOldMatchingRulesList;
    }

    public static String[] getNewList()
    {
        return saNewMatchingRulesList;
    }

}
