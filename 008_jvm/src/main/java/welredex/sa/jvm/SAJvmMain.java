package welredex.sa.jvm;

/**
 * The program the database server starts for its external Java environment:
 *     java welredex.sa.jvm.SAJvmMain connection-parameters cookie...
 * The connection parameters ("KEY=value;" parts, ending in ';') name the server's database, and
 * each cookie ("user:secret") one worker, which gets its own connection and class loader. A
 * waiting worker is woken every tenth of a second to ask the server for its next request; the
 * program ends when every worker has shut down.
 */
public class SAJvmMain {

	public static void main(String args[]) throws Exception
	{
		// args[0] is the connection parameters and each further argument one worker, so at least
		// the parameters are needed.
		SAJvm workers[] = new SAJvm[args.length - 1];
		for (int i = 0; i < workers.length; i++) {
			workers[i] = new SAJvm(args[0], args[i + 1], null);
			workers[i].start();
		}
		boolean alive = true;
		while (alive) {
			alive = false;
			for (int i = 0; i < workers.length; i++) {
				// Only a worker that is waiting is woken.
				if (workers[i].is_waiting)
					workers[i].doNotify();
				// The loop ends only after a full pass finds no worker alive.
				alive |= workers[i].isAlive();
			}
			Thread.sleep(100);
		}
	}
}
