// Stand-in for EpMedia's VideoHandle.CmdList (EpMedia, an FFmpeg wrapper, is served by no registry here):
// the arguments of one FFmpeg command line, in order.
package VideoHandle;

import java.util.ArrayList;

public class CmdList extends ArrayList<String> {
    public CmdList append(int value) {
        add(String.valueOf(value));
        return this;
    }
}
