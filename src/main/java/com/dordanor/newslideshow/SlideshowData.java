/*
 * Plain holder for slideshow values passed to DatabaseHandler. The four-argument constructor fills
 * a slideshow row (music path, effect, speed, name), and the two-argument one fills a photo row
 * tying a slideshow id to an image path. Fields the chosen constructor does not set keep their
 * default of null or 0.
 */
package com.dordanor.newslideshow;

public class SlideshowData {
	private int id;
	
	private String music;
	private int effect;
	private String Slideshowname;
	private int speed;
	private String imageurl2;
	
	
	public SlideshowData(String name){
		this.Slideshowname=name;
	}
	
	public SlideshowData(String music,int effect,int speed, String Slideshowname) {
		this.music = music;
		this.effect = effect;
		this.speed = speed;
		this.Slideshowname=Slideshowname;
	}
	
	public SlideshowData(int id,String imageurl2){
		
		this.id=id;
		this.imageurl2=imageurl2;
	}

	public String getMusic() {
		return music;
	}

	public void setmusic(String music) {
		this.music = music;
	}

	public int getEffect() {
		return effect;
	}
	
	public void setEffect(int effect) {
		this.effect = effect;
	}
	
	public String getSlideshowname(){
		return Slideshowname;
	}
	
	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}
	
	
	public int getId(){
		return id;
	}
	
	public void setId(int id){
		this.id=id;
	}
	
	public String getImage_url2(){
		return imageurl2;
	}
	
}
