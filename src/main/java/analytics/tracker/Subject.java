package analytics.tracker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import utils.TrackerLogger;
import utils.SupportedLanguages;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

/**
 * Responsible for tracking the subject-specific data.
 */
public class Subject
{
  public HashMap<String, String> params = new HashMap<>();
  /**
   * Constructor for our Subject object
   * to setup tracking fields that last the
   * duration of the tracking session.
   */
  public Subject(SubjectConfig subjectConfig)
  {
    // Language
    String language = "en";

    // API 24 and later expose a locale list, of which the first entry is used; older versions have
    // only the single locale field. Both read the system locale, not the app's.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
    {
      language = Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage();
    }
    else
    {
      language = Resources.getSystem().getConfiguration().locale.getLanguage();
    }

    // Check if our language of choice is supported,
    // otherwise default to English
    boolean hasLanguage = false;

    for (String item : SupportedLanguages.languages)
    {
      if (item.equals(language))
      {
        hasLanguage = true;
        break;
      }
    }

    // Any language missing from SupportedLanguages is reported as "en".
    if (!hasLanguage)
    {
      language = "en";
    }

    params.put("lang", language);

    // Timezone
    Calendar cal = Calendar.getInstance(); // doesn't matter when
    TimeZone tz = cal.getTimeZone();

    long tzMs = System.currentTimeMillis();
    // The offset for the current moment, in milliseconds and including daylight saving; UTC+2
    // gives "7200000".
    int tzOffset = tz.getOffset(tzMs);

    params.put("timezone", String.valueOf(tzOffset));

    // Screen resolution
    if (subjectConfig.context != null)
    {
      final WindowManager wm = (WindowManager) subjectConfig.context.getSystemService(Context.WINDOW_SERVICE);
      Display display = wm.getDefaultDisplay();
      Point size = new Point();
      display.getSize(size);
      setResolution(size.x, size.y);
    }

    TrackerLogger.info("h", "Subject created successfully.");
  }

  /**
   * Set the screen resolution for the subject
   *
   * @param width  the width of the display
   * @param height the height of the display
   */
  public void setResolution(int width, int height)
  {
    params.put("res_w", String.valueOf(width));
    params.put("res_h", String.valueOf(height));
  }

  /**
   * Class encapsulating the configuration needed to
   * properly construct the subject.
   */
  public static class SubjectConfig
  {
    public Context context = null;
  }
}
