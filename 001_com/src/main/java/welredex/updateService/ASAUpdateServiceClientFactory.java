package welredex.updateService;

/**
 * This factory class builds a SQL Anywhere instance of the class
 * UpdateServiceClient. 
 */
public class ASAUpdateServiceClientFactory {

    /**
     * Returns a new client on every call; no instance is cached or shared between callers.
     */
    public static UpdateServiceClient getInstance(String i_userKeyBlob,
        boolean dbLogInAttempted) {
        return new UpdateServiceClient(i_userKeyBlob, dbLogInAttempted);
    }

}
