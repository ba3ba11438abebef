// Stand-in for android.arch.lifecycle (Google's lifecycle 1.1.1, not served by the registry here): a LiveData whose setValue/postValue are public.
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
