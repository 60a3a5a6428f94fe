// Runs a real FTP server (Apache FtpServer) on 127.0.0.1 in place of the app's FTP hosts,
// for tests and the start command. The app's FTP credentials are encrypted, so any user
// name and password is let in, every user sharing one root folder with write permission.
// NLST is answered as the app's servers do: a named folder's entries each with that folder in
// front ("NLST OF/123/" gives "OF/123/costing.pdf"), the current folder's with bare names. That is
// one small command put in through the server's command factory; all else is Apache FtpServer's own.
package com.tcs.backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.command.AbstractCommand;
import org.apache.ftpserver.command.CommandFactoryFactory;
import org.apache.ftpserver.command.impl.NLST;
import org.apache.ftpserver.command.impl.listing.DirectoryLister;
import org.apache.ftpserver.command.impl.listing.ListArgumentParser;
import org.apache.ftpserver.filesystem.nativefs.NativeFileSystemFactory;
import org.apache.ftpserver.ftplet.Authentication;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.User;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;
import org.apache.ftpserver.impl.LocalizedFtpReply;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.UsernamePasswordAuthentication;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.ConcurrentLoginPermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

public class FtpStand {

    private final FtpServer server;

    private FtpStand(FtpServer server) {
        this.server = server;
    }

    /** Serves root on 127.0.0.1 at each of the given ports. */
    public static FtpStand start(Path root, int... ports) throws FtpException, IOException {
        Files.createDirectories(root);
        FtpServerFactory factory = new FtpServerFactory();
        Map<String, Listener> listeners = new HashMap<>();
        for (int port : ports) {
            ListenerFactory listener = new ListenerFactory();
            listener.setServerAddress("127.0.0.1");
            listener.setPort(port);
            listeners.put("port" + port, listener.createListener());
        }
        factory.setListeners(listeners);
        factory.setUserManager(new AnyUser(root.toAbsolutePath().toString()));
        factory.setFileSystem(new NativeFileSystemFactory());
        CommandFactoryFactory commands = new CommandFactoryFactory();
        commands.addCommand("NLST", new FolderNlst());
        factory.setCommandFactory(commands.createCommandFactory());
        FtpServer server = factory.createServer();
        server.start();
        return new FtpStand(server);
    }

    public void stop() {
        server.stop();
    }

    /** NLST of a folder: each entry as that folder joined to its name. Any other NLST is the server's own. */
    private static class FolderNlst extends AbstractCommand {
        private final NLST own = new NLST();

        @Override
        public void execute(FtpIoSession session, FtpServerContext context, FtpRequest request)
                throws IOException, FtpException {
            String folder = request.getArgument();
            FtpFile dir = folder == null ? null : session.getFileSystemView().getFile(folder);
            if (dir == null || !dir.isDirectory()) {
                own.execute(session, context, request);
                return;
            }
            session.resetState();
            String prefix = folder.endsWith("/") ? folder : folder + "/";
            String names = new DirectoryLister().listFiles(ListArgumentParser.parse(folder), session.getFileSystemView(),
                    file -> prefix + file.getName() + "\r\n");
            session.write(LocalizedFtpReply.translate(session, request, context, 150, "NLST", null));
            try {
                session.getDataConnection().openConnection().transferToClient(session.getFtpletSession(), names);
                session.write(LocalizedFtpReply.translate(session, request, context, 226, "NLST", null));
            } catch (Exception e) {
                session.write(LocalizedFtpReply.translate(session, request, context, 425, "NLST", null));
            } finally {
                session.getDataConnection().closeDataConnection();
            }
        }
    }

    /** Lets in every user name and password, with the shared root as home. */
    private static class AnyUser implements UserManager {
        private final String home;

        AnyUser(String home) {
            this.home = home;
        }

        @Override
        public User getUserByName(String name) {
            BaseUser user = new BaseUser();
            user.setName(name);
            user.setHomeDirectory(home);
            user.setAuthorities(List.of(new WritePermission(), new ConcurrentLoginPermission(0, 0)));
            return user;
        }

        @Override
        public User authenticate(Authentication auth) {
            return getUserByName(auth instanceof UsernamePasswordAuthentication
                    ? ((UsernamePasswordAuthentication) auth).getUsername() : ANONYMOUS);
        }

        @Override
        public String[] getAllUserNames() {
            return new String[0];
        }

        @Override
        public void delete(String name) {
        }

        @Override
        public void save(User user) {
        }

        @Override
        public boolean doesExist(String name) {
            return true;
        }

        @Override
        public String getAdminName() {
            return "admin";
        }

        @Override
        public boolean isAdmin(String name) {
            return false;
        }
    }

    /** Start command: FtpStand [root folder (a new temp folder)] [ports (21 8082)]. */
    public static void main(String[] args) throws Exception {
        Path root = args.length > 0 ? Paths.get(args[0]) : Files.createTempDirectory("ftproot");
        int[] ports = args.length > 1 ? new int[args.length - 1] : new int[] {21, 8082};
        for (int i = 1; i < args.length; i++) {
            ports[i - 1] = Integer.parseInt(args[i]);
        }
        start(root, ports);
        System.out.println("FTP server on 127.0.0.1 ports " + java.util.Arrays.toString(ports) + ", root " + root);
    }
}
