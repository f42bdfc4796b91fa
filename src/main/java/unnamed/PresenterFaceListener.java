/*
 * Carries out list actions for FacePresenter: edit and new-face requests go to the host screen,
 * delete removes the face from disk and from the store, and refresh does nothing.
 */
package unnamed;

import java.io.File;

class PresenterFaceListener implements FaceListListener
{
	final FacePresenter presenter;
	
	PresenterFaceListener(FacePresenter current)
	{
		this.presenter = current;
	}
	
	@Override
	public void onEditFace(String name) 
	{
		this.presenter.view.onEditFace(name);
	}

	@Override
	public void onDeleteFace(String name) 
	{
		// Reloads first so the lookup, removal and save act on the current stored data;
		// refreshList then rebuilds the recognizer model and the list.
		this.presenter.model.load();
		FaceData faceToDel = this.presenter.model.findFace(name);
		
		File f = new File(this.presenter.model.getFacesDirectory(), name);
		FileUtils.delete(f.getAbsolutePath(), true);
		
		this.presenter.model.removeItem(faceToDel);
		this.presenter.model.save();
		
		this.presenter.refreshList();
	}

	@Override
	public void onNewFace(String name) 
	{
		this.presenter.view.onNewFace(name);
	}

	@Override
	public void onRefresh() 
	{
	}
}
