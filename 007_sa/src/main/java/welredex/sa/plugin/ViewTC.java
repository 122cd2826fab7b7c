package welredex.sa.plugin;

import welredex.sa.SAView;

/**
 * The tree node of a view.
 */
public class ViewTC
{
  protected SAView _view;

  public ViewTC(final SAView view)
  {
    _view = view;
  }

  public SAView getView()
  {
    return _view;
  }
}
