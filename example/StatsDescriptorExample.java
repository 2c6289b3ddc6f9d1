import com.google.appengine.tools.appstats.StatsProtosInternalDescriptors;

/**
 * Reads the stats descriptor as a caller would and says whether class initialization built it.
 */
public class StatsDescriptorExample
{
    public static void main(String[] args)
    {
        // Reading this field first runs the class's static initialization if it has not run yet.
        boolean built = StatsProtosInternalDescriptors.descriptor != null;
        System.out.println("Stats descriptor " + (built ? "built" : "not built"));
    }
}
