/*
 * Pairs a screen-name tag with a FragmentNode; toString prints both fields, showing "null" for
 * fields not yet set.
 */
package app.gesture;

public final class FragmentDataAssociation {
    public String tagScreenName;
    public FragmentNode uxCamFragmentData;

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("UXCamFragmentDataAssociate{tagScreenName='");
        sb2.append(this.tagScreenName);
        sb2.append("'");
        sb2.append(", uxCamFragmentData=");
        sb2.append(this.uxCamFragmentData);
        sb2.append("}");
        return sb2.toString();
    }
}
