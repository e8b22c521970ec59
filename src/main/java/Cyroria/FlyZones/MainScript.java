/*
 * A Bukkit plugin that lets players fly only while they stand inside WorldGuard regions named in
 * its config. Every move event checks the player's location against the donator list and then the
 * free list, each gated by its own permission. Entering a zone allows flight, gives an upward push
 * and switches flying on 5 ticks later; leaving revokes flight. Op-only commands edit both lists
 * and save or reload the config. A knockback helper uses the static NoKBList and a 20-tick
 * cooldown task to weaken repeated mid-air pushes.
 */
package Cyroria.FlyZones;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class MainScript extends JavaPlugin implements Listener{


	WorldGuardPlugin wg = getWorldGuard();
	/**
	 * Entities that got a full-strength push in the last 20 ticks; Knockback adds them and
	 * NoKBCooldown removes them.
	 */
	public static ArrayList<Entity> NoKBList = new ArrayList<Entity>();
	public static ArrayList<String> BannedAreaList = new ArrayList<String>();
	public static ArrayList<String> BannedAreaList2 = new ArrayList<String>();
	public void onEnable(){
		// saveDefaultConfig writes the bundled config.yml only when no file exists yet, and
		// copyDefaults fills in any keys missing from the file.
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
	}
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent event){
		Player p = event.getPlayer();
		// Once a zone matches, the short-circuit on inZone skips the region lookups for the
		// remaining entries of both lists.
		Boolean inZone = false;
			for(Object s : getConfig().getList("DonatorFlyAreaList")){
		        if(!inZone && isInRegion(p.getLocation(), (String)s)&&p.hasPermission("flyzone.donatorareas")){
		        	inZone = true;
	        		// Only a player who could not fly yet is launched, so the push happens once on
	        		// entry and not on every move inside the zone.
	        		if(!p.getAllowFlight()){
	        			p.setAllowFlight(true);
	        			p.setVelocity(new Vector(p.getVelocity().getX(), getConfig().getDouble("LaunchVelocityOnEnter"), p.getVelocity().getZ()));
	        			BlazeFlyStart(p);
	        		}
		        }
			}
			for(Object s : getConfig().getList("FreeFlyAreaList")){
			if(!inZone && isInRegion(p.getLocation(), (String)s)&&p.hasPermission("flyzone.freeareas")){
				inZone = true;
        		if(!p.getAllowFlight()){
        			p.setAllowFlight(true);
        			p.setVelocity(new Vector(p.getVelocity().getX(), getConfig().getDouble("LaunchVelocityOnEnter"), p.getVelocity().getZ()));
        			BlazeFlyStart(p);
        		}
	        }
		}
        // Creative players and players with the CONFUSION effect keep their flight outside zones;
        // everyone else loses both flying and the permission to fly.
        if(!p.hasPotionEffect(PotionEffectType.CONFUSION) && p.getAllowFlight() && !inZone && p.getGameMode() != GameMode.CREATIVE){
        	p.setFlying(false);
        	p.setAllowFlight(false);
        }
	}
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Each command needs its label, op status and, except fzreload, at least one argument;
		// otherwise nothing happens, and true is still returned.
		if(commandLabel.equalsIgnoreCase("addfreearea") && args.length > 0 && sender.isOp()){
			ArrayList<String> list = (ArrayList<String>) getConfig().getList("FreeFlyAreaList");
			// No duplicate check here, so adding the same ID twice stores it twice.
			list.add(args[0]);
			getConfig().set("FreeFlyAreaList", list);
			saveConfig();
			sender.sendMessage(ChatColor.GREEN + "Added "+args[0]+" To The Free FlyZones List");
		}
		if(commandLabel.equalsIgnoreCase("adddonatorarea") && args.length > 0 && sender.isOp()){
			ArrayList<String> list = (ArrayList<String>) getConfig().getList("DonatorFlyAreaList");
			list.add(args[0]);
			getConfig().set("DonatorFlyAreaList", list);
			saveConfig();
			sender.sendMessage(ChatColor.GREEN + "Added "+args[0]+" To The Donator FlyZones List");
		}
		// onPlayerMove reads the lists from getConfig on every event, so a reload takes effect on
		// the next move.
		if(commandLabel.equalsIgnoreCase("fzreload") && sender.isOp()){
			reloadConfig();
			sender.sendMessage(ChatColor.GREEN + "FlyZones Reloaded");

		}
		if(commandLabel.equalsIgnoreCase("deletefreearea") && args.length > 0 && sender.isOp()){
			ArrayList<String> list = (ArrayList<String>) getConfig().getList("FreeFlyAreaList");
			if(list.contains(args[0])){
			// remove(Object) drops only the first matching entry, so a doubly added ID stays
			// listed once.
			list.remove(args[0]);
			getConfig().set("FreeFlyAreaList", list);
			saveConfig();
			sender.sendMessage(ChatColor.GREEN + "Removed "+args[0]+" From The Free FlyZones List");
			}else{
			
			sender.sendMessage(ChatColor.RED + "The Free FlyZones List Does Not Contain "+args[0]);
			}
			}
		if(commandLabel.equalsIgnoreCase("deletedonatorarea") && args.length > 0 && sender.isOp()){
			ArrayList<String> list = (ArrayList<String>) getConfig().getList("DonatorFlyAreaList");
			if(list.contains(args[0])){
				list.remove(args[0]);
				getConfig().set("DonatorFlyAreaList", list);
				saveConfig();
				sender.sendMessage(ChatColor.GREEN + "Removed "+args[0]+" From The Donator FlyZones List");
				}else{
				
				sender.sendMessage(ChatColor.RED + "The Donator FlyZones List Does Not Contain "+args[0]);
				}
		}
		// Returning true for every label means Bukkit never prints the command's usage text.
		return true;
	}
    

	
	/**
	 * One tick later, pushes e away from e2. Worked case: e2 one block east gives yaw 0 and pitch
	 * π/4+π, so X=-0.707, Y=-0.707 and Y/2+0.7=0.346; times 0.7 this is (-0.495, 0.242, 0), then
	 * scaled by "knockback", with Y also scaled by "yknockback".
	 */
	public void Knockback(final Entity e, final Entity e2){
	    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
	    	public void run() {
	    		// An entity still on cooldown and in mid-air only gets a reduced push
	    		if(NoKBList.contains(e) && e.getLocation().subtract(0,.1,0).getBlock().getType() == Material.AIR){		
	    			double dX = e2.getLocation().getX() - e.getLocation().getX();
		            double dZ = e2.getLocation().getZ() - e.getLocation().getZ();
		            double yaw = Math.atan2(dZ, dX);
		            double pitch = Math.atan2(Math.sqrt(dZ * dZ + dX * dX), 1) + Math.PI;
		            double X = Math.sin(pitch) * Math.cos(yaw);
		            double Z = Math.sin(pitch) * Math.sin(yaw);
		            double Y = Math.cos(pitch);
		            Vector vector = new Vector(X, Y/2+0.7, Z).multiply(0.7);
		            vector.multiply(getConfig().getDouble("knockback"));
		            vector.setY(vector.getY()*getConfig().getDouble("yknockback"));
		            // The cooldown push is a fifth of the normal one and does not restart the
		            // cooldown.
		            vector.multiply(0.2);
		            e.setVelocity(vector);
	    		}else{
	    		// A grounded entity, or one off cooldown, gets the full push and starts a new
	    		// 20-tick cooldown.
	    		NoKBList.add(e);
	            NoKBCooldown(e);
	            double dX = e2.getLocation().getX() - e.getLocation().getX();
	            double dZ = e2.getLocation().getZ() - e.getLocation().getZ();
	            double yaw = Math.atan2(dZ, dX);
	            double pitch = Math.atan2(Math.sqrt(dZ * dZ + dX * dX), 1) + Math.PI;
	            double X = Math.sin(pitch) * Math.cos(yaw);
	            double Z = Math.sin(pitch) * Math.sin(yaw);
	            double Y = Math.cos(pitch);
	            Vector vector = new Vector(X, Y/2+0.7, Z).multiply(0.7);
	            vector.multiply(getConfig().getDouble("knockback"));
	            vector.setY(vector.getY()*getConfig().getDouble("yknockback"));
	            e.setVelocity(vector);
	    		}
	            }
	    }, 1L);
	}
	public WorldGuardPlugin getWorldGuard() {
	    Plugin wg = getServer().getPluginManager().getPlugin("WorldGuard");
	 
	    // WorldGuard may not be loaded
	    if (wg == null || !(wg instanceof WorldGuardPlugin)) {
	        return null;
	    }
	 
	    return (WorldGuardPlugin) wg;
	}
	 protected boolean isInRegion(Location loc, String region) {
		 // Without WorldGuard every check returns false, so nobody gains flight and the revocation
		 // in onPlayerMove still applies.
		 if(getWorldGuard() != null){
			 // Uses the block Y but the exact X and Z of the location.
			 com.sk89q.worldedit.Vector v = new com.sk89q.worldedit.Vector(loc.getX(), loc.getBlockY(), loc.getZ());
			   // Matches the exact region ID against every region covering that point, so
			   // overlapping regions all count.
			   return getWorldGuard().getRegionManager(loc.getWorld()).getApplicableRegionsIDs(v).contains(region);
		 }else{
		   return false;
		 }
		}
	 /**
	  * Sets flying only if flight is still allowed after the 5-tick delay, because a move out of
	  * the zone may have revoked it in the meantime.
	  */
	 public void BlazeFlyStart(final Player p) {
		    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
		    	public void run() {
		    		if(p.getAllowFlight()){
		    		p.setFlying(true);
		    		}
		        }
		    }, 5L);
		}
	 public void NoKBCooldown(final Entity e) {
		    Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
		    	public void run() {
		    		NoKBList.remove(e);
		        }
		    }, 20L);
		}
}
