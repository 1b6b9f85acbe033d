package analytics.tracker;

/** Platform the tracker reports with every event (field "p"). */
public enum DevicePlatform
{
    Mobile("mob");

    private final String value;

    DevicePlatform(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }
}
