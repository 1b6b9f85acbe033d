package emitter;

/** Told by the emitter how many events each sending pass delivered and how many failed. */
public interface RequestCallback
{
    void onSuccess(int successCount);

    void onFailure(int successCount, int failureCount);
}
