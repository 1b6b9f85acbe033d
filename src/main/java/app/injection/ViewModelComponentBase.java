package app.injection;

/**
 * ViewModel contract; ViewModelComponentImpl returns the map from class names to providers.
 */
public abstract class ViewModelComponentBase
        implements oe.b_2.b_3, qe.a_2{
}
