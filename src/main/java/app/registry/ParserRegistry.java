package app.registry;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Glide header parsers in insertion order; no locking is done here.
 */
public final class ParserRegistry {
  public final List<ImageHeaderParser> parsers = new ArrayList<>();
}
