package com.ralnetia.api.session;

import com.ralnetia.api.base.EssException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data the multidimensional server answers from: its users, applications and cubes, each cube
 * with its dimensions, members and the values stored at the leaves. It is read from the file named
 * by the system property ralnetia.cube.file, else from the cube.txt resource beside this class.
 * Values above the leaves are the sums of the values below them.
 */
public final class CubeStore
{
	public static final String FILE_PROPERTY = "ralnetia.cube.file";

	private static CubeStore s_store;

	private final Map m_users = new HashMap();
	private final Map m_applications = new LinkedHashMap();

	/**
	 * The store read from the configured file; it is read once.
	 */
	public static synchronized CubeStore getInstance() throws EssException
	{
		if (s_store == null)
		{
			String file = System.getProperty(FILE_PROPERTY);
			InputStream in = null;
			try
			{
				in = file != null ? new FileInputStream(file) : CubeStore.class.getResourceAsStream("cube.txt");
				if (in == null)
					throw new EssException("No cube file: set " + FILE_PROPERTY);
				s_store = new CubeStore(in);
			}
			catch (IOException e)
			{
				throw new EssException("Cannot read the cube file: " + e.getMessage(), e);
			}
			finally
			{
				try
				{
					if (in != null)
						in.close();
				}
				catch (IOException e)
				{
				}
			}
		}
		return s_store;
	}

	CubeStore(InputStream in) throws IOException, EssException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		Cube cube = null;
		Dimension dim = null;
		String line;
		int lineNo = 0;
		while ((line = reader.readLine()) != null)
		{
			lineNo++;
			line = line.trim();
			if (line.length() == 0 || line.startsWith("#"))
				continue;
			String[] w = line.split("\\s+");
			if (w[0].equals("user") && w.length == 3)
				m_users.put(w[1].toLowerCase(), w[2]);
			else if (w[0].equals("application") && w.length == 2)
				m_applications.put(w[1].toLowerCase(), new Application(w[1]));
			else if (w[0].equals("cube") && w.length == 3)
			{
				Application app = getApplication(w[1]);
				if (app == null)
					throw new EssException("Line " + lineNo + ": unknown application " + w[1]);
				cube = new Cube(app, w[2]);
				app.cubes.put(w[2].toLowerCase(), cube);
				dim = null;
			}
			else if (w[0].equals("dimension") && w.length == 3 && cube != null)
			{
				dim = new Dimension(cube, w[1], cube.dimensions.size(), w[2]);
				cube.dimensions.add(dim);
			}
			else if (w[0].equals("data") && cube != null && w.length == cube.dimensions.size() + 2)
			{
				StringBuffer key = new StringBuffer();
				for (int i = 0; i < cube.dimensions.size(); i++)
				{
					Member m = ((Dimension) cube.dimensions.get(i)).find(w[i + 1]);
					if (m == null || !m.isLeaf())
						throw new EssException("Line " + lineNo + ": " + w[i + 1] + " is not a leaf member");
					key.append(m.name).append('\u0001');
				}
				cube.cells.put(key.toString(), Double.valueOf(w[w.length - 1]));
			}
			else if (dim != null && w.length <= 2)
			{
				Member parent = w.length == 2 ? dim.find(w[1]) : null;
				if (w.length == 2 && parent == null)
					throw new EssException("Line " + lineNo + ": unknown parent " + w[1]);
				dim.add(new Member(dim, w[0], parent));
			}
			else
				throw new EssException("Line " + lineNo + ": cannot read \"" + line + "\"");
		}
	}

	/**
	 * True when the user exists and the password is his.
	 */
	public boolean checkPassword(String user, String password)
	{
		String stored = user == null ? null : (String) m_users.get(user.toLowerCase());
		return stored != null && stored.equals(password);
	}

	public boolean hasUser(String user)
	{
		return user != null && m_users.containsKey(user.toLowerCase());
	}

	public List getUserNames()
	{
		return new ArrayList(m_users.keySet());
	}

	public List getApplications()
	{
		return new ArrayList(m_applications.values());
	}

	public Application getApplication(String name)
	{
		return name == null ? null : (Application) m_applications.get(name.toLowerCase());
	}

	/**
	 * An application: a named group of cubes.
	 */
	public static final class Application
	{
		public final String name;
		final Map cubes = new LinkedHashMap();

		Application(String name)
		{
			this.name = name;
		}

		public List getCubes()
		{
			return new ArrayList(cubes.values());
		}

		public Cube getCube(String name)
		{
			return name == null ? null : (Cube) cubes.get(name.toLowerCase());
		}
	}

	/**
	 * A cube: dimensions in order and the values stored at their leaves.
	 */
	public static final class Cube
	{
		public final Application application;
		public final String name;
		final List dimensions = new ArrayList();
		final Map cells = new HashMap();

		Cube(Application application, String name)
		{
			this.application = application;
			this.name = name;
		}

		public List getDimensions()
		{
			return dimensions;
		}

		public Dimension getDimension(String name)
		{
			for (int i = 0; i < dimensions.size(); i++)
			{
				Dimension d = (Dimension) dimensions.get(i);
				if (d.name.equalsIgnoreCase(name))
					return d;
			}
			return null;
		}

		/**
		 * The member of that name in any dimension, null when there is none.
		 */
		public Member findMember(String name)
		{
			for (int i = 0; i < dimensions.size(); i++)
			{
				Member m = ((Dimension) dimensions.get(i)).find(name);
				if (m != null)
					return m;
			}
			return null;
		}

		/**
		 * The value at the given members, one per dimension in dimension order, a null entry
		 * standing for the dimension's root: the sum of the stored values below them, or
		 * Double.NaN when none is stored.
		 */
		public double getValue(Member[] coordinates)
		{
			List[] leaves = new List[dimensions.size()];
			for (int i = 0; i < leaves.length; i++)
			{
				Member m = coordinates[i] != null ? coordinates[i] : ((Dimension) dimensions.get(i)).root;
				leaves[i] = m.getLeaves();
			}
			double[] sum = { 0 };
			boolean[] found = { false };
			add(leaves, 0, new StringBuffer(), sum, found);
			return found[0] ? sum[0] : Double.NaN;
		}

		private void add(List[] leaves, int dim, StringBuffer key, double[] sum, boolean[] found)
		{
			if (dim == leaves.length)
			{
				Double v = (Double) cells.get(key.toString());
				if (v != null)
				{
					sum[0] += v.doubleValue();
					found[0] = true;
				}
				return;
			}
			int len = key.length();
			for (int i = 0; i < leaves[dim].size(); i++)
			{
				key.append(((Member) leaves[dim].get(i)).name).append('\u0001');
				add(leaves, dim + 1, key, sum, found);
				key.setLength(len);
			}
		}
	}

	/**
	 * A dimension: its members in outline order, the first being the root.
	 */
	public static final class Dimension
	{
		public final Cube cube;
		public final String name;
		public final int number;
		public final String category;
		Member root;
		final List members = new ArrayList();

		Dimension(Cube cube, String name, int number, String category)
		{
			this.cube = cube;
			this.name = name;
			this.number = number;
			this.category = category;
		}

		void add(Member m)
		{
			if (root == null)
				root = m;
			members.add(m);
			if (m.parent != null)
				m.parent.children.add(m);
		}

		public Member getRoot()
		{
			return root;
		}

		public List getMembers()
		{
			return members;
		}

		public Member find(String name)
		{
			for (int i = 0; i < members.size(); i++)
			{
				Member m = (Member) members.get(i);
				if (m.name.equalsIgnoreCase(name))
					return m;
			}
			return null;
		}

		/**
		 * The number of generations: the depth of the deepest member, the root being 1.
		 */
		public int getGenerationCount()
		{
			int max = 0;
			for (int i = 0; i < members.size(); i++)
				max = Math.max(max, ((Member) members.get(i)).getGeneration());
			return max;
		}
	}

	/**
	 * A member of a dimension.
	 */
	public static final class Member
	{
		public final Dimension dimension;
		public final String name;
		public final Member parent;
		final List children = new ArrayList();

		Member(Dimension dimension, String name, Member parent)
		{
			this.dimension = dimension;
			this.name = name;
			this.parent = parent;
		}

		public List getChildren()
		{
			return children;
		}

		public boolean isLeaf()
		{
			return children.isEmpty();
		}

		/** the root is generation 1 */
		public int getGeneration()
		{
			return parent == null ? 1 : parent.getGeneration() + 1;
		}

		/** the leaves are level 0 */
		public int getLevel()
		{
			int level = 0;
			for (int i = 0; i < children.size(); i++)
				level = Math.max(level, ((Member) children.get(i)).getLevel() + 1);
			return level;
		}

		/**
		 * This member and its descendants, in outline order.
		 */
		public List getDescendants()
		{
			List result = new ArrayList();
			collect(this, result, false);
			return result;
		}

		public List getLeaves()
		{
			List result = new ArrayList();
			collect(this, result, true);
			return result;
		}

		private static void collect(Member m, List result, boolean leavesOnly)
		{
			if (!leavesOnly || m.isLeaf())
				result.add(m);
			for (int i = 0; i < m.children.size(); i++)
				collect((Member) m.children.get(i), result, leavesOnly);
		}
	}
}
