// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;

/**
 * java -jar stand-in.jar VERSION PLUGIN.jar...: loads and enables the plugins, runs console lines
 * from standard input until stop or its end, then disables them.
 */
public final class Main {
	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		ClassLoader[] loaders = new ClassLoader[args.length - 1];
		for (int i = 1; i < args.length; i++) {
			loaders[i - 1] = new URLClassLoader(new URL[] { new File(args[i]).toURI().toURL() }, Main.class.getClassLoader());
		}
		Server server = Server.start(args[0], new File("."), loaders);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.trim().equalsIgnoreCase("stop"); line = in.readLine()) {
			if (line.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			try {
				server.console(line);
			} catch (Exception e) {
				System.out.println("Could not run " + line + ": " + e);
			}
		}
		server.stop();
	}
}
